/*
 * Resets shared selection state in one call: the picked image, status type, video URL, preview,
 * document and social selections are each cleared on their shared instances, and then all three
 * social share flags are set to false.
 */
package com.alrira.bo;

import com.alrira.Jamsdependices.SocialShares;

public class ClearPoJoClases {
    public static void clearPOJOClasses() {
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
        WhatsNewStatusType.getInstance().ClearStatus();
        SelectedVideoUrl.getInstance().clearUrl();
        SelectedPreview.getInstanceSelectedPreview().clearPreview();
        SelectedDocument.getInstnce().clearDocument();
        SelectedSocialTweens.getSelectedSocialTweens().clearData();
        SocialShares.twitter_seleted=false;
        SocialShares.linkedIn_seleted=false;
        SocialShares.facebook_seleted=false;
    }
}
