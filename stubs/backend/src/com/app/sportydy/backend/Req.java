package com.app.sportydy.backend;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request to the backend stand-in, as the route handlers see it. */
public final class Req {
    public String method, path;
    public Map<String, String> query = new LinkedHashMap<>();
    public Map<String, String> form = new LinkedHashMap<>();
    /** the JSON body, null if none (or not JSON) */
    public JsonElement body;
    /** the logged-in user from header X-Ydy-Token, else null */
    public Integer uid;
    public byte[] raw;
    /** multipart parts named "file" (bytes each), empty if none */
    public List<byte[]> files = new java.util.ArrayList<>();
    /** their file names, in the same order */
    public List<String> fileNames = new java.util.ArrayList<>();
    Map<String, List<String>> headers;

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** a query parameter, then a form field, then a top-level field of a JSON object body; null if none */
    public String q(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)) {
            JsonElement v = body.getAsJsonObject().get(name);
            return v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
        return null;
    }

    /** q(name) as an int, or def when absent or not a number */
    public int i(String name, int def) {
        String v = q(name);
        if (v == null || v.isEmpty()) return def;
        try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }
}
