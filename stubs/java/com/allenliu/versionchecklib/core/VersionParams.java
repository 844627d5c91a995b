// Stand-in for AVersionCheck (not served by any registry): what the version check needs to know.
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

/** The update-JSON URL and the AVersionService subclass that receives its body. */
public class VersionParams implements Serializable {
    private String requestUrl;
    private Class<? extends AVersionService> service;

    public String getRequestUrl() {
        return requestUrl;
    }

    public Class<? extends AVersionService> getService() {
        return service;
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

        public VersionParams build() {
            return params;
        }
    }
}
