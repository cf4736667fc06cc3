/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

import java.util.List;

/** Product query parameters: ids and type. */
public class k {
    final List<String> ids;
    final String type;

    private k(List<String> ids, String type) {
        this.ids = ids;
        this.type = type;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> ids;
        private String type;

        public a a(List<String> ids) {
            this.ids = ids;
            return this;
        }

        public a a(String type) {
            this.type = type;
            return this;
        }

        public k a() {
            return new k(ids, type);
        }
    }
}
