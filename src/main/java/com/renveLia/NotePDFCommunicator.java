package com.renveLia;

/**
 * Lets the note fragment tell the PDF viewer that it has closed, so the viewer can show its
 * add-note button and title again.
 */
public interface NotePDFCommunicator {
    void PdfUpdate();
}
