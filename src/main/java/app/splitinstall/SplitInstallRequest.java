/*
 * Install request that keeps its own copies of the module names and languages collected in a
 * Builder's public lists.
 */
package app.splitinstall;

import java.util.ArrayList;

public final class SplitInstallRequest {
    public final ArrayList<String> moduleNames;
    public final ArrayList<String> languages;

    public SplitInstallRequest(SplitInstallRequest.Builder builder) {
        // Both lists are copied, so later changes to the builder do not reach this request.
        this.moduleNames = new ArrayList(builder.moduleNames);
        this.languages = new ArrayList(builder.languages);
    }

    @Override
    public String toString() {
        // Output looks like SplitInstallRequest{modulesNames=[a],languages=[fr]}.
        return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", new Object[]{this.moduleNames, this.languages});
    }

    public static final class Builder {
        public final ArrayList<String> moduleNames = new ArrayList();
        public final ArrayList<String> languages = new ArrayList();

        public Builder() {
        }
    }
}
