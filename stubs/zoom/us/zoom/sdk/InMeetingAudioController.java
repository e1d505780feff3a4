// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the audio controller of the meeting; only its microphone error type is used.
package us.zoom.sdk;

public interface InMeetingAudioController {

    enum MobileRTCMicrophoneError {
    }
}
