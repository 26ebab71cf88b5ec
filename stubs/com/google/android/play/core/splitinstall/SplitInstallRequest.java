/*
 * Stands in for Play Core's SplitInstallRequest (com.google.android.play:core), which no registry
 * here serves: the names of the modules asked for.
 */
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public class SplitInstallRequest {

    private final List<String> moduleNames;

    private SplitInstallRequest(Builder builder) {
        moduleNames = new ArrayList<>(builder.moduleNames);
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<String> moduleNames = new ArrayList<>();

        public Builder addModule(String moduleName) {
            moduleNames.add(moduleName);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(this);
        }
    }
}
