// Stand-in for AVersionCheck (not served by any registry): what the version check needs to know.
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

/** The update-JSON URL, the AVersionService subclass that receives its body and whether the user asked for the check. */
public class VersionParams implements Serializable {
    private String requestUrl;
    private Class<? extends AVersionService> service;
    private boolean manual;

    public String getRequestUrl() {
        return requestUrl;
    }

    public Class<? extends AVersionService> getService() {
        return service;
    }

    public boolean isManual() {
        return manual;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setManual(boolean manual) {
            params.manual = manual;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
