package com.renveLia;

/**
 * Implemented by the screens that list notes, so the note fragment can have them reload the list
 * after a note is saved or deleted.
 */
public interface NotesUpdateListner {
    void loadNotes(boolean issc);
}
