package com.radiantminds.roadmap.common.extensions.releases;

import java.util.List;

public class ReleaseSyncResult {
    private final List<String> violationMessages;

    /**
     * Empty when every version was changed, since each skipped version adds exactly one message.
     */
    public ReleaseSyncResult(List<String> violationMessages) {
        this.violationMessages = violationMessages;
    }

    /**
     * @return one message for each version that was left unchanged
     */
    public List<String> getViolationMessages() {
        return violationMessages;
    }
}
