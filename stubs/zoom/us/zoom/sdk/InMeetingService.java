// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the service of the joined meeting,
// which keeps the listeners of in-meeting events (this stand-in has no video and raises none).
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

public class InMeetingService {

    private final List<InMeetingServiceListener> listeners = new ArrayList<>();

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }
}
