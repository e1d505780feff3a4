/*
 * Decides which kind of post is being composed by inspecting shared holders: text in
 * SelectedVideoUrl's edit text, a bitmap in SelectedGalleryOrCamImage, a URL in SelectedVideoUrl
 * and a file name in SelectedDocument. The chosen PRESNT_STATUS goes into a static field and is
 * turned into a type string on the object from WhatsNewStatusType.getInstance(), which is then
 * returned.
 */
package com.alrira.bo;

import com.alrira.utils.Utils;

public class PresentStatus {



    /**
     * Static, so it is shared by every instance and overwritten by each getPresntStatusType call,
     * which replaces any value set beforehand through setPresentStatus.
     */
    public static PRESNT_STATUS PRESNT_STATUS_2;
    public  void  setPresentStatus(PRESNT_STATUS _status)
    {
        PRESNT_STATUS_2 = _status;
    }


    public  WhatsNewStatusType getPresntStatusType()
    {
        // Checks run in order and the last match wins, giving document over video over image over
        // text; e.g. a bitmap plus a document file name ends as UPLOAD_DOC.
        PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_TEXT;
        WhatsNewStatusType type =WhatsNewStatusType.getInstance();


        if(SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()))
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_TEXT;

        if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null)
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_IMAGE;

        if(!Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()))
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_VIDEO;

        if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName))
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_DOC;


        // Text combined with an attachment still ends on that attachment's state, so text decides
        // the result only when nothing else is selected.
        if(SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) && SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null)
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_IMAGE;

        if(SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) && !Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()))
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_VIDEO;

        if(SelectedVideoUrl.getInstance().getEdittext()!=null &&!Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) && !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName))
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_DOC;



        // Text maps to an empty type string, image to "image", document to "document" and video to
        // "video".
        switch (PRESNT_STATUS_2)
        {

            case UPLOAD_TEXT:


                type.setType("");
                break;

            case UPLOAD_IMAGE:

                type.setType("image");
                break;

            case UPLOAD_DOC :

                type.setType("document");

                break;

            case UPLOAD_VIDEO:

                type.setType("video");
                break;

        }

     return type;
    }





    //---------------ENUM TO SET STATUS--------------
    public  enum PRESNT_STATUS
    {

        UPLOAD_TEXT,
        UPLOAD_IMAGE,
        UPLOAD_VIDEO,
        UPLOAD_DOC

    }

}
