// Stand-in for the outside web APIs the app calls (Naver Papago language detection and
// translation, OpenAI chat completions), which are not served here: a small local HTTP server on
// 127.0.0.1. Detection is real (from the letters and common words of the text); translation only
// marks the text with the target code, since no translator is available; chat replies are built
// from the last user message.
package com.zenvira.aiamtalk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class ApiStandIn {
    private static String baseUrl;

    private ApiStandIn() {
    }

    /**
     * Starts the server once (later calls return the same address) and returns its base URL,
     * "http://127.0.0.1:PORT". Also sets the system properties naver.api and openai.api to it.
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/langs/v1/dect", exchange -> handle(exchange, ApiStandIn::detect));
                server.createContext("/nmt/v1/translation", exchange -> handle(exchange, ApiStandIn::translate));
                server.createContext("/v1/chat/completions", exchange -> handle(exchange, ApiStandIn::chat));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "ApiStandIn");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes its daemon flag from the thread that starts it, so
                // start from a daemon thread: the server then never keeps the process alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("Could not start the API stand-in", e);
            }
        }
        System.setProperty("naver.api", baseUrl);
        System.setProperty("openai.api", baseUrl);
        return baseUrl;
    }

    /** Thrown by an endpoint for a bad request; answered with 400. */
    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private interface Endpoint {
        JSONObject answer(String body) throws BadRequest, JSONException;
    }

    private static void handle(HttpExchange exchange, Endpoint endpoint) throws IOException {
        int status;
        JSONObject answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new BadRequest("Only POST is supported");
            }
            answer = endpoint.answer(readBody(exchange.getRequestBody()));
            status = 200;
        } catch (BadRequest | JSONException e) {
            answer = new JSONObject();
            try {
                answer.put("errorMessage", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
                // put with a String value does not fail
            }
            status = 400;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String required(Map<String, String> form, String name) throws BadRequest {
        String value = form.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new BadRequest("Missing form field: " + name);
        }
        return value;
    }

    // POST /langs/v1/dect, form "query" -> {"langCode":"xx"}
    private static JSONObject detect(String body) throws BadRequest, JSONException {
        String query = required(parseForm(body), "query");
        return new JSONObject().put("langCode", detectLanguage(query));
    }

    // POST /nmt/v1/translation, form "source", "target", "text"
    private static JSONObject translate(String body) throws BadRequest, JSONException {
        Map<String, String> form = parseForm(body);
        String source = required(form, "source");
        String target = required(form, "target");
        String text = required(form, "text");
        JSONObject result = new JSONObject()
                .put("srcLangType", source)
                .put("tarLangType", target)
                .put("translatedText", "[" + target + "] " + text);
        return new JSONObject().put("message", new JSONObject().put("result", result));
    }

    // POST /v1/chat/completions, JSON {"model":..,"messages":[{"role":..,"content":..},..]}
    private static JSONObject chat(String body) throws BadRequest, JSONException {
        JSONArray messages;
        try {
            messages = new JSONObject(body).getJSONArray("messages");
        } catch (JSONException e) {
            throw new BadRequest("Body must be JSON with a \"messages\" array");
        }
        String question = null;
        for (int i = messages.length() - 1; i >= 0 && question == null; i--) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null && "user".equals(message.optString("role"))) {
                question = contentText(message.opt("content"));
            }
        }
        if (question == null || question.trim().isEmpty()) {
            throw new BadRequest("No user message with content");
        }
        question = question.trim();
        String reply = "You asked: " + question + ". " + followUp(question);
        JSONObject message = new JSONObject().put("role", "assistant").put("content", reply);
        JSONObject choice = new JSONObject().put("index", 0).put("message", message)
                .put("finish_reason", "stop");
        return new JSONObject().put("object", "chat.completion")
                .put("choices", new JSONArray().put(choice));
    }

    /** The text of a message content: a string, or an array of {"type":"text","text":..} parts. */
    private static String contentText(Object content) {
        if (content instanceof String) {
            return (String) content;
        }
        if (content instanceof JSONArray) {
            StringBuilder text = new StringBuilder();
            JSONArray parts = (JSONArray) content;
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.optJSONObject(i);
                if (part != null && part.has("text")) {
                    text.append(text.length() > 0 ? " " : "").append(part.optString("text"));
                }
            }
            return text.toString();
        }
        return null;
    }

    private static String followUp(String question) {
        String lang = detectLanguage(question);
        int words = question.split("\\s+").length;
        String kind = question.endsWith("?") || question.endsWith("？") ? "question" : "message";
        return "This local stand-in read your " + kind + " of " + words
                + (words == 1 ? " word" : " words") + " in language '" + lang
                + "' and has no model to answer it further.";
    }

    private static final Set<String> DE_WORDS = words("der die das und ist nicht ich ein eine zu mit du");
    private static final Set<String> FR_WORDS = words("le la les et est je vous pas une des du que tu");
    private static final Set<String> IT_WORDS = words("il lo gli che è non sono una della sei ciao");
    private static final String DE_LETTERS = "äöüß";
    private static final String FR_LETTERS = "éèêçàùœâîôûëï";
    private static final String IT_LETTERS = "òì";

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    /**
     * Papago-style language code of text: any Hangul gives ko, else any kana ja, else any Han
     * zh-CN; other text is scored for de, fr and it by their own letters (1 each) and most common
     * words (2 each), the highest score winning, and is en when nothing scores.
     */
    static String detectLanguage(String text) {
        int hangul = 0, kana = 0, han = 0;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            if (script == Character.UnicodeScript.HANGUL) {
                hangul++;
            } else if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                kana++;
            } else if (script == Character.UnicodeScript.HAN) {
                han++;
            }
        }
        if (hangul > 0) {
            return "ko";
        }
        if (kana > 0) {
            return "ja";
        }
        if (han > 0) {
            return "zh-CN";
        }
        String lower = text.toLowerCase(Locale.ROOT);
        int de = 0, fr = 0, it = 0;
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            de += DE_LETTERS.indexOf(c) >= 0 ? 1 : 0;
            fr += FR_LETTERS.indexOf(c) >= 0 ? 1 : 0;
            it += IT_LETTERS.indexOf(c) >= 0 ? 1 : 0;
        }
        for (String word : lower.split("[^\\p{L}]+")) {
            de += DE_WORDS.contains(word) ? 2 : 0;
            fr += FR_WORDS.contains(word) ? 2 : 0;
            it += IT_WORDS.contains(word) ? 2 : 0;
        }
        int best = Math.max(de, Math.max(fr, it));
        if (best == 0) {
            return "en";
        }
        return best == de ? "de" : best == fr ? "fr" : "it";
    }
}
