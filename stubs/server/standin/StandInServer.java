/*
 * Stand-in for the ezMobile sync server, which can't be had: a small working replacement on the
 * JDK's HTTP server that speaks the sync protocol below and serves the app-update version document.
 * It listens on 127.0.0.1 only and keeps its data in memory, seeded from seed.xml beside this file.
 * Protocol (client: Sync): each call is POST /sync/<Method>, HTTP Basic credentials, header
 * X-Apk-Version, body compact XML <q>...</q> (a file: raw body of /sync/UploadFile, metadata in the
 * query). Answer: compact UTF-8 XML <ez><m>ok</m><t>server time</t>...</ez>, shaped for the app's
 * parsers; other <m> text is the error; bad credentials get 401.
 * Run from the project root: java stubs/server/standin/StandInServer.java [port] [seed file]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {
    public static final String SEED = "stubs/server/standin/seed.xml";
    /** Path part of CommonConstant.CHECK_UPDATE_URL. */
    public static final String UPDATE_PATH = "/update/version.xml";
    /** The <Android.Version> the update check reads; tests may set it. */
    public static volatile String androidVersion = "8.2.9";

    private static HttpServer server;
    private static Element seed;
    private static final Map<String, List<String>> recorded = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> topics = new HashMap<>();
    private static int nextId;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : SEED);
        System.out.println("Stand-in sync server on http://127.0.0.1:" + port);
    }

    /** Starts (or restarts, with fresh seed data) on the port; 0 picks a free one, which is returned. */
    public static int start(int port) throws Exception {
        return start(port, SEED);
    }

    public static int start(int port, String seedFile) throws Exception {
        stop();
        synchronized (StandInServer.class) {
            try (InputStream in = new FileInputStream(seedFile)) {
                seed = parse(in);
            }
            recorded.clear();
            files.clear();
            topics.clear();
            nextId = 1000;
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            return server.getAddress().getPort();
        }
    }

    /** Stops outside the lock: HttpServer.stop waits for a request in hand, which needs the lock. */
    public static void stop() {
        HttpServer s;
        synchronized (StandInServer.class) {
            s = server;
            server = null;
        }
        if (s != null) s.stop(0);
    }

    /** What the app sent, as compact XML, by kind: job, photo, video, issuephoto, db, log, note, issue, point, trip, rating, dates, servicenote, itemdetail, hideform. */
    public static synchronized List<String> recorded(String kind) {
        return new ArrayList<>(recorded.getOrDefault(kind, new ArrayList<>()));
    }

    /** The bytes of a file sent through UploadFile. */
    public static synchronized byte[] file(String kind, String name) {
        return files.get(kind + "/" + name);
    }

    private static void handle(HttpExchange ex) {
        int code = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals(UPDATE_PATH)) {
                body = "<ez><Android.Version>" + esc(androidVersion) + "</Android.Version><Android.ForceUpdate>0</Android.ForceUpdate></ez>";
            } else if (path.equals("/update/ezMobileAndroid.apk")) {
                // This fixed text is not an installable package, so an update fetched from here
                // cannot be installed, unlike the app package that this path names.
                body = "PK apk";
            } else if (!path.startsWith("/sync/") || !ex.getRequestMethod().equals("POST")) {
                throw new Fail(404, "Not found: " + path);
            } else {
                synchronized (StandInServer.class) {
                    body = call(path.substring(6), login(ex.getRequestHeaders().getFirst("Authorization")), ex);
                }
            }
        } catch (Fail f) {
            code = f.code;
            body = "<ez><m>" + esc(f.getMessage()) + "</m></ez>";
        } catch (Exception e) {
            code = 500;
            body = "<ez><m>Server error</m><ex>" + esc(String.valueOf(e)) + "</ex></ez>";
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            out.write(bytes);
        } catch (Exception ignored) {
        }
    }

    private static Element login(String auth) {
        if (auth != null && auth.startsWith("Basic ")) {
            String[] lp = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            for (Element u : children(seed, "user")) {
                if (u.getAttribute("login").equalsIgnoreCase(lp[0]) && lp.length == 2 && u.getAttribute("password").equals(lp[1])) return u;
            }
        }
        throw new Fail(401, "Your login name or password is not valid.");
    }

    private static String call(String method, Element user, HttpExchange ex) throws Exception {
        Element me = child(user, "r");
        String id = text(me, "inspectorId"), co = text(me, "companyId");
        StringBuilder sb = new StringBuilder("<ez><m>ok</m><t>").append(now()).append("</t>");
        if (method.equals("UploadFile")) {
            Map<String, String> meta = new HashMap<>();
            for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) meta.put(p[0], URLDecoder.decode(p[1], "UTF-8"));
            }
            String kind = meta.getOrDefault("k", ""), name = meta.getOrDefault("n", "");
            if (kind.isEmpty() || name.isEmpty()) throw new Fail(400, "File kind and name are required");
            byte[] bytes = ex.getRequestBody().readAllBytes();
            files.put(kind + "/" + name, bytes);
            record(kind, "<f><r>" + esc(meta.getOrDefault("r", "")) + "</r><n>" + esc(name) + "</n><s>"
                    + esc(meta.getOrDefault("s", "")) + "</s><i>" + id + "</i><size>" + bytes.length + "</size></f>");
            return sb.append("</ez>").toString();
        }
        Element q;
        try {
            q = parse(ex.getRequestBody());
        } catch (Exception e) {
            throw new Fail(400, "The request is not valid XML");
        }
        switch (method) {
            case "PatchScript":
                sb.append("<ps>");
                for (Element p : children(seed, "patch")) {
                    if (p.getAttribute("t").compareTo(text(q, "pt")) > 0) sb.append("<p>").append(esc(p.getTextContent())).append("</p>");
                }
                sb.append("</ps>");
                break;
            case "RepInfo":
                ser(me, sb);
                ser(child(user, "os"), sb);
                sb.append("<rts>");
                for (Element r : children(seed, "route")) {
                    for (Element j : children(seed, "job")) {
                        if (open(j, id) && j.getAttribute("route").equals(r.getAttribute("id"))) {
                            sb.append("<rt><id>").append(esc(r.getAttribute("id"))).append("</id><n>").append(esc(r.getTextContent())).append("</n></rt>");
                            break;
                        }
                    }
                }
                sb.append("</rts><rcs>");
                for (Element u : children(seed, "user")) {
                    Element r = child(u, "r");
                    if (u != user && text(r, "companyId").equals(co)) {
                        sb.append("<rc><id>").append(text(r, "inspectorId")).append("</id><fn>").append(esc(text(r, "firstName"))).append("</fn><ln>")
                                .append(esc(text(r, "lastName"))).append("</ln><ro>").append(esc(text(r, "role"))).append("</ro></rc>");
                    }
                }
                sb.append("</rcs>");
                break;
            case "LayoutFiles":
                for (Element l : children(seed, "layout")) {
                    sb.append("<fui><n>").append(esc(l.getAttribute("name"))).append("</n><c>").append(esc(l.getAttribute("crc"))).append("</c></fui>");
                }
                break;
            case "LayoutFile":
                for (Element l : children(seed, "layout")) {
                    if (l.getAttribute("name").equals(text(q, "n")) && !l.getAttribute("crc").equals("d")) return l.getTextContent().trim();
                }
                throw new Fail(404, "No layout file " + text(q, "n"));
            case "Forms":
                boolean reset = text(q, "rs").equals("1");
                sb.append("<cos>");
                for (Element c : children(seed, "company")) {
                    sb.append("<cm><companyId>").append(esc(c.getAttribute("id"))).append("</companyId><companyName>").append(esc(c.getTextContent()))
                            .append("</companyName><wTimeStamp>").append(now()).append("</wTimeStamp></cm>");
                }
                sb.append("</cos>");
                StringBuilder forms = new StringBuilder();
                sb.append("<prs>");
                for (Element p : children(seed, "product")) {
                    if (p.getAttribute("co").equals(co) && (reset || p.getAttribute("ts").compareTo(text(q, "lf")) > 0)) {
                        ser(child(p, "pr"), sb);
                        ser(child(p, "a"), forms);
                    }
                }
                sb.append("</prs>").append(forms);
                break;
            case "HideForm":
                for (Element p : children(seed, "product")) {
                    if (text(child(p, "pr"), "productCode").equals(text(q, "pc"))) p.setAttribute("ts", now());
                }
                record("hideform", ser(q, new StringBuilder()).toString());
                break;
            case "Jobs":
                String route = text(q, "r");
                sb.append("<js>");
                for (Element j : children(seed, "job")) {
                    if (open(j, id) && (route.isEmpty() || route.equals("0") || route.equals(j.getAttribute("route")))) ser(child(j, "j"), sb);
                }
                sb.append("</js>");
                break;
            case "HistoryPhotos":
                for (Element h : children(child(q, "hs"), "id")) {
                    for (Element j : children(seed, "job")) {
                        if (!j.getAttribute("hist").equals(h.getTextContent()) || !j.getAttribute("inspector").equals(id)) continue;
                        for (String f : recorded("photo")) {
                            Element e = parse(new java.io.ByteArrayInputStream(f.getBytes(StandardCharsets.UTF_8)));
                            if (!text(e, "r").equals(j.getAttribute("hist"))) continue;
                            sb.append("<att><id>").append(nextId++).append("</id><r>").append(esc(text(e, "r"))).append("</r><n>")
                                    .append(esc(text(e, "n"))).append("</n><t>Picture</t><size>").append(text(e, "size")).append("</size><s>")
                                    .append(esc(text(e, "s"))).append("</s><ih>1</ih><content>")
                                    .append(Base64.getEncoder().encodeToString(files.get("photo/" + text(e, "n")))).append("</content></att>");
                        }
                        break;
                    }
                }
                break;
            case "UploadJob":
                sb.append("<vfs>");
                for (Element j : children(child(q, "js"), "j")) {
                    Element job = null;
                    for (Element s : children(seed, "job")) {
                        if (s.getAttribute("id").equals(text(j, "inspectionId")) && s.getAttribute("inspector").equals(id)) job = s;
                    }
                    if (job == null) throw new Fail(403, "Job " + text(j, "inspectionId") + " is not assigned to you");
                    record("job", ser(j, new StringBuilder()).toString());
                    // the office sends a completed job back while a field its seed names ("group.field") has no value
                    String need = job.getAttribute("need");
                    boolean has = need.isEmpty() || text(j, "st").equals("R");
                    for (Element v : children(child(j, "vs"), "v")) has |= (text(v, "g") + "." + text(v, "f")).equals(need);
                    if (has) job.setAttribute("uploaded", "1");
                    else sb.append("<vf><id>").append(esc(text(j, "inspectionId"))).append("</id><ty>Data</ty><st>More data needed: ")
                            .append(esc(need)).append("</st></vf>");
                }
                sb.append("</vfs>");
                break;
            case "Ratings":
                recordAll("rating", child(q, "rts"));
                break;
            case "Notes":
                sb.append("<nids>");
                for (Element n : children(child(q, "ns"), "n")) {
                    record("note", ser(n, new StringBuilder()).toString());
                    String topic = text(n, "ti").matches("\\d+") ? text(n, "ti") : topics.computeIfAbsent(text(n, "ti"), k -> String.valueOf(nextId++));
                    sb.append("<nid><lid>").append(esc(text(n, "il"))).append("</lid><wid>").append(nextId++).append("</wid><tl>")
                            .append(esc(text(n, "tl"))).append("</tl><wt>").append(topic).append("</wt></nid>");
                }
                sb.append("</nids><jns>");
                for (Element n : children(seed, "note")) {
                    Element jn = child(n, "jn");
                    if (n.getAttribute("inspector").equals(id) && text(jn, "w").compareTo(text(q, "lt")) > 0) ser(jn, sb);
                }
                sb.append("</jns>");
                break;
            case "Issues":
                sb.append("<iss>");
                for (Element i : children(child(q, "iss"), "is")) {
                    record("issue", ser(i, new StringBuilder()).toString());
                    sb.append("<is><id>").append(esc(text(i, "id"))).append("</id><ni>").append(esc(text(i, "oi"))).append("</ni><ii>")
                            .append(nextId++).append("</ii></is>");
                }
                sb.append("</iss>");
                break;
            case "RoutePoints":
                recordAll("point", child(q, "pts"));
                recordAll("trip", child(q, "trs"));
                break;
            case "HKForm":
                recordAll("dates", child(q, "dts"));
                break;
            case "ServiceNotes":
                recordAll("servicenote", child(q, "sns"));
                break;
            case "ItemsDetails":
                sb.append("<ds>");
                for (Element d : children(child(q, "ds"), "d")) {
                    record("itemdetail", ser(d, new StringBuilder()).toString());
                    sb.append("<d><id>").append(esc(text(d, "id"))).append("</id><di>").append(nextId++).append("</di></d>");
                }
                sb.append("</ds>");
                break;
            case "News":
                for (Element n : children(seed, "news")) ser(child(n, "eziNews"), sb);
                break;
            default:
                throw new Fail(404, "Unknown method " + method);
        }
        return sb.append("</ez>").toString();
    }

    private static boolean open(Element job, String inspectorId) {
        return job.getAttribute("inspector").equals(inspectorId) && !job.getAttribute("uploaded").equals("1");
    }

    private static void record(String kind, String xml) {
        recorded.computeIfAbsent(kind, k -> new ArrayList<>()).add(xml);
    }

    private static void recordAll(String kind, Element list) {
        for (Element e : children(list, null)) record(kind, ser(e, new StringBuilder()).toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    private static Element parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(in).getDocumentElement();
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || n.getNodeName().equals(name))) list.add((Element) n);
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    /** Writes an element compactly: no attributes, no whitespace-only text. */
    private static StringBuilder ser(Element e, StringBuilder sb) {
        if (e == null) return sb;
        sb.append('<').append(e.getNodeName()).append('>');
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) ser((Element) n, sb);
            else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (!n.getNodeValue().trim().isEmpty()) sb.append(esc(n.getNodeValue().trim()));
            }
        }
        return sb.append("</").append(e.getNodeName()).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
