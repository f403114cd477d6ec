package com.segment.analytics;

/**
 * Segment keeps its client process-wide. A device starts each run of the app in a new process;
 * the tests start many in one JVM, so the host ends the previous run's client first.
 */
public final class SegmentProcess {
    private SegmentProcess() {
    }

    public static void end() {
        Analytics.singleton = null;
        synchronized (Analytics.INSTANCES) {
            Analytics.INSTANCES.clear();
        }
    }
}
