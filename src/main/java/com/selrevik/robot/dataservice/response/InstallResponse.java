/*
 * Parses install data such as guid, session id and new-version details, and on save writes the
 * guid and session id into shared preferences. saveData lets the base class write first, then adds
 * each of its two keys only when that value is non-empty.
 */
package com.selrevik.robot.dataservice.response;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class InstallResponse extends BaseResponse {
    /**
     * Static nested class, so instances need no enclosing InstallResponse; its fields are
     * reachable only through the getters.
     */
    public static class InstallResponseData {
        private String guid;
        private String verify_path;
        private String session_id;
        private String new_vid;
        private String new_down_url;
        private String new_des;
        private boolean new_is_must;

        public String getGuid() {
            return guid;
        }

        public String getVerify_path() {
            return verify_path;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getNew_vid() {
            return new_vid;
        }

        public String getNew_down_url() {
            return new_down_url;
        }

        public String getNew_des() {
            return new_des;
        }

        public boolean isNew_is_must() {
            return new_is_must;
        }
    }

    private InstallResponseData data;

    @Override
    protected void saveData(SharedPreferences.Editor editor) {
        super.saveData(editor);
        // Without a data object the editor keeps only what the base class wrote.
        if (data != null) {
            String guid = data.getGuid();
            String session_id = data.getSession_id();
            // TextUtils.isEmpty rejects both null and "", so an empty guid or session id is never
            // put, and any value stored earlier under that key stays as it was.
            if (!TextUtils.isEmpty(guid)) {
                editor.putString("prefs_str_guid", guid);
            }
            if (!TextUtils.isEmpty(session_id)) {
                editor.putString("prefs_str_sessionid", session_id);
            }
        }
    }

	public InstallResponseData getData() {
		return data;
	}
}
