/*
 * Test stand-in for the outside services the app calls, which a test cannot reach:
 *  - the school portal's mobile web services (http://portal.example/mobile_services/*.php and
 *    http://portal.example/mobileservices/WebService.asmx/*), with the photo, mark-sheet and
 *    hall-ticket pages they point to,
 *  - the admissions document host (http://admissions.example/admission/*.pdf),
 *  - the connectivity probe page (http://www.google.co.in/).
 * Those host names reach it through a hosts file given to the JVM (-Djdk.net.hosts.file=stubs/hosts),
 * so it listens on 127.0.0.1:80. Every reply is computed from the request, the data file
 * (stubs/portal/students.txt, or -Dportal.data=path) and the state kept in memory: registered
 * devices, new addresses, feedback and the OTP SMS outbox. JDK only.
 *
 * Tests call PortalServer.start() (once per JVM); by itself: java stubs/portal/portal/PortalServer.java
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.*;
import javax.imageio.ImageIO;

public class PortalServer {
    static final String WEB = "http://portal.example/";
    static final String ADMISSION = "http://admissions.example/admission/";
    static final DateTimeFormatter DOB = formatter("d/MMM/uuuu");    // 05/Mar/1999
    static final DateTimeFormatter MONTH = formatter("MMM-uuuu");    // Dec-2026
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-uuuu");
    /** download_type, reply key, file name prefix, title. */
    static final String[][] DOCS = {
        {"4", "FeeReceiptUrl", "FeeReceipt", "Fee Receipt"},
        {"3", "IdCardUrl", "IdCard", "Identity Card"},
        {"5", "ProvisionalCertifUrl", "ProvisionalCertificate", "Provisional Certificate"}};
    static final String[] ADDRESS = {"ADDRESS1", "ADDRESS2", "ADDRESS3", "CITY", "STATE", "COUNTRY", "PIN", "TEL_NO"};

    // Data read from the file at start-up.
    static final Map<String, String> settings = new LinkedHashMap<>();
    static final List<Map<String, String>> students = new ArrayList<>();
    static final List<Map<String, String>> pcps = new ArrayList<>();
    // State kept in memory.
    static final Map<String, String> devices = new LinkedHashMap<>();                // "phone|imei" -> roll no
    static final Map<String, Map<String, String>> newAddresses = new LinkedHashMap<>(); // roll no -> address
    static final List<String[]> feedbacks = new ArrayList<>();   // {type, roll no, email, subject, body}
    static final List<String[]> sms = new ArrayList<>();         // {phone, text, otp code}
    static HttpServer server;

    // ---------------------------------------------------------------- API for tests

    /** Starts the server once per JVM on 127.0.0.1:80; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            Path data = Paths.get(System.getProperty("portal.data", "stubs/portal/students.txt"));
            load(data);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
            s.createContext("/", PortalServer::handle);
            // Started from a daemon thread, so the server's own thread is a daemon too and never
            // keeps a test JVM alive.
            Thread t = new Thread(s::start, "portal-start");
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
            log("serving " + students.size() + " students from " + data.toAbsolutePath() + " on 127.0.0.1:80");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("portal stand-in could not start: " + e, e);
        }
    }

    /** Each OTP SMS sent so far, as {phone, text}, oldest first (a copy). */
    public static synchronized List<String[]> outbox() {
        List<String[]> out = new ArrayList<>();
        for (String[] m : sms) out.add(new String[] {m[0], m[1]});
        return out;
    }

    /** The code of the last OTP SMS sent to that phone, or null. */
    public static synchronized String lastOtp(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) if (sms.get(i)[0].equals(phone)) return sms.get(i)[2];
        return null;
    }

    public static synchronized boolean isRegistered(String phone, String imei) {
        return devices.containsKey(phone + "|" + imei);
    }

    /** Feedback received so far, as {type, roll no, email, subject, body} (a copy). */
    public static synchronized List<String[]> feedback() {
        List<String[]> out = new ArrayList<>();
        for (String[] f : feedbacks) out.add(f.clone());
        return out;
    }

    /** Current address of a roll number (ADDRESS1..3, CITY, STATE, COUNTRY, PIN, TEL_NO), or null. */
    public static synchronized Map<String, String> address(String rollNo) {
        Map<String, String> s = byRoll(rollNo);
        return s == null ? null : addressOf(s);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Portal stand-in (test only), for the hosts in stubs/hosts, serves:\n  " + WEB
            + "mobile_services/<name>.php\n  " + WEB + "mobileservices/WebService.asmx/<Method>\n  " + WEB
            + "photos/<roll>.png, marksheet/<roll>/<year>.html, hallticket/<roll>.html\n  " + ADMISSION
            + "<FeeReceipt|IdCard|ProvisionalCertificate>_<roll>.pdf\n  http://www.google.co.in/ (connectivity probe)");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- data file

    static void load(Path file) throws IOException {
        Map<String, String> rec = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                rec = new LinkedHashMap<>();
                (line.equals("[pcp]") ? pcps : students).add(rec);
                continue;
            }
            int eq = line.indexOf('=');
            String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
            if (rec == null) settings.put(key, value);
            else rec.merge(key, value, (a, b) -> a + ";" + b);   // EXAM, MARKSHEET repeat
        }
        for (Map<String, String> s : students)
            s.putIfAbsent("ACADEMIC_SESSION_ID", s.get("SOL_ROLL_NO").substring(0, 2));
        // Upload dates are not read from the file: each PCP record's day is placed in the current
        // month and clamped to that month's length, so day 31 in a 30-day month becomes the 30th,
        // and s_pcp finds these records only under the current month.
        LocalDate today = LocalDate.now();
        for (Map<String, String> p : pcps) {
            int day = Math.min(Integer.parseInt(p.get("day")), today.lengthOfMonth());
            p.put("uploading_date", today.withDayOfMonth(day).format(DMY));
        }
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            Object[] reply;   // {status code, content type, body bytes}
            try {
                reply = route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Object[] {500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8)};
            }
            if (reply == null) reply = new Object[] {404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)};
            byte[] body = (byte[]) reply[2];
            log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + reply[0]);
            ex.getResponseHeaders().set("Content-Type", (String) reply[1]);
            ex.sendResponseHeaders((Integer) reply[0], body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** Query parameters, URL-decoded ("+" is a space), names matched ignoring case, empty pieces skipped. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null) return q;
        for (String piece : raw.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            if (eq < 0) q.putIfAbsent(decode(piece), "");
            else q.putIfAbsent(decode(piece.substring(0, eq)), decode(piece.substring(eq + 1)));
        }
        return q;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {   // a stray "%": keep the text as sent
            return s;
        }
    }

    static synchronized Object[] route(String path, Map<String, String> q) throws IOException {
        Matcher m;
        if (path.equals("/")) return html("Portal stand-in", "<p>Test stand-in for the school portal: up.</p>");
        if ((m = match("/mobile_services/(\\w+)\\.php", path)) != null) return json(mobileService(m.group(1), q));
        if ((m = match("/mobileservices/WebService\\.asmx/(\\w+)", path)) != null)
            return json(webService(m.group(1), q));
        if ((m = match("/admission/([A-Za-z]+)_([\\w-]+)\\.pdf", path)) != null)
            return document(m.group(1), byRoll(m.group(2)));
        if ((m = match("/photos/([\\w-]+)\\.png", path)) != null && byRoll(m.group(1)) != null)
            return new Object[] {200, "image/png", png(m.group(1))};
        if ((m = match("/marksheet/([\\w-]+)/(\\d{4})\\.html", path)) != null)
            return markSheetPage(byRoll(m.group(1)), m.group(2));
        if ((m = match("/hallticket/([\\w-]+)\\.html", path)) != null) return hallTicketPage(byRoll(m.group(1)));
        return null;
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---------------------------------------------------------------- mobile_services/*.php

    static Map<String, Object> mobileService(String name, Map<String, String> q) throws IOException {
        String tel = p(q, "TEL_NO"), imei = p(q, "DEVICE_IMEI_NO"), roll = p(q, "SOL_ROLL_NO");
        Map<String, String> s = byRoll(roll);
        switch (name) {
            case "s_MOBILE_APP_REG_DTLS": {
                if (s == null || !s.get("TEL_NO").equals(tel))
                    return fail("Roll number " + roll + " with phone number " + tel + " not found");
                devices.put(tel + "|" + imei, roll);
                log("registered device: phone " + tel + ", IMEI " + imei + " -> " + roll + "; devices " + devices);
                return ok(obj("SOL_ROLL_NO", roll, "TEL_NO", tel, "BAR_CODE", s.get("BAR_CODE"), "DEVICE_IMEI_NO", imei,
                    "SIM_SERIAL_NO", p(q, "SIM_SERIAL_NO"), "IP_ADDRESS", p(q, "IP_ADDRESS")), "Device registered");
            }
            case "s_have_you_forgot":
            case "s_have_you_forgotten":
            case "s_student_address_select": {
                if (!isRegistered(tel, imei)) return notRegistered(tel);
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> st : onPhone(tel)) {
                    Map<String, Object> row;
                    if (name.equals("s_student_address_select")) {
                        row = pick(st, "CAMPUS_CODE", "SOL_ROLL_NO", "FATHER_NAME", "STUDENT_NAME");
                        row.putAll(addressOf(st));
                    } else {
                        row = pick(st, "STUDENT_NAME", "SOL_ROLL_NO", "BAR_CODE", "EMAIL_ID", "DATE_OF_BIRTH",
                            "MOTHER_NAME", "FATHER_NAME", "TEL_NO", "ACADEMIC_SESSION_ID", "COURSE_CODE", "DU_ENROLMENT_NO",
                            "COURSE_NAME");
                        if (name.equals("s_have_you_forgotten"))
                            row.putAll(pick(st, "PART", "STUDENT_PASSWORD", "STUDENT_EMAILID"));
                    }
                    rows.add(row);
                }
                return ok(rows, rows.size() + " student(s) found");
            }
            case "s_forgot_exam_roll_no": {
                if (!isRegistered(tel, imei)) return notRegistered(tel);
                String session = p(q, "ACADEMIC_SESSION_ID"), type = p(q, "EXAM_TYPE");
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> st : onPhone(tel)) {
                    for (String[] e : exams(st)) {
                        if (sameNumber(e[0], session) && e[1].equalsIgnoreCase(type)) {
                            Map<String, Object> row = pick(st, "STUDENT_NAME", "SOL_ROLL_NO", "FATHER_NAME", "TEL_NO");
                            row.putAll(obj("ACADEMIC_SESSION_ID", e[0], "EXAM_TYPE", e[1], "EXAM_ROLL_NO", e[2]));
                            rows.add(row);
                        }
                    }
                }
                if (rows.isEmpty())
                    return fail("No examination roll number found for session " + session + " and exam type " + type);
                return ok(rows, rows.size() + " examination roll number(s) found");
            }
            case "s_sms_otp": {
                String mob = p(q, "mob"), code = p(q, "otp_code"), who = p(q, "stud_name");
                if (mob.isEmpty() || code.isEmpty()) return fail("Mobile number and OTP code are required");
                String text = "Dear " + who + ", your OTP is " + code + ". Do not share it with anyone.";
                // No SMS leaves the machine: the message and its code are only stored for outbox()
                // and lastOtp() and written to the log.
                sms.add(new String[] {mob, text, code});
                log("SMS to " + mob + ": " + text);
                return ok(List.of(obj("MOBILE", mob, "STUDENT_NAME", who)), "OTP sent to " + mob);
            }
            case "s_student_address_update": {
                if (s == null) return fail("Roll number " + roll + " not found");
                Map<String, String> a = new LinkedHashMap<>();
                for (String k : ADDRESS) a.put(k, p(q, "NEW_" + k));
                newAddresses.put(roll, a);
                log("new address for " + roll + ": " + a);
                return obj("status", "1", "message", "Address of " + s.get("STUDENT_NAME") + " has been updated");
            }
            case "s_feedback": {
                if (s == null) return fail("Roll number " + roll + " not found");
                String[] f = {p(q, "type"), roll, p(q, "student_email"), p(q, "subject"), p(q, "body")};
                feedbacks.add(f);
                log("feedback " + String.join(" | ", f));
                return obj("status", "1", "message", "Your feedback has been received");
            }
            case "s_photo": {
                if (!isRegistered(tel, imei) || s == null || !s.get("TEL_NO").equals(tel))
                    return fail("No photo found for roll number " + roll + " on this registered phone");
                return ok(obj("photo_path", WEB + "photos/" + roll + ".png",
                    "base64", Base64.getEncoder().encodeToString(png(roll))), "Photo found");
            }
            case "s_SMS_PULL_PUSH_MDN":
                return ok(obj("MOBILE", settings.get("PULL_SMS_NUMBER")), "Pull SMS number");
            case "s_pcp": {
                YearMonth month;
                try {
                    month = YearMonth.parse(p(q, "date"), MONTH);
                } catch (RuntimeException e) {
                    return fail("Date must be like Dec-2026, not " + p(q, "date"));
                }
                List<Object> rows = new ArrayList<>();
                for (Map<String, String> pc : pcps) {
                    if (YearMonth.from(LocalDate.parse(pc.get("uploading_date"), DMY)).equals(month)) {
                        Map<String, Object> row = obj("sno", String.valueOf(rows.size() + 1));
                        row.putAll(pick(pc, "id", "courses", "file_name", "session_year", "uploading_date"));
                        rows.add(row);
                    }
                }
                if (rows.isEmpty()) return fail("No PCP in " + p(q, "date"));
                return ok(rows, rows.size() + " PCP(s) found");
            }
            case "s_stu_login": {
                s = byRoll(p(q, "sol_roll"));
                if (s == null || !s.get("STUDENT_PASSWORD").equals(p(q, "pwd")))
                    return fail("Wrong roll number or password");
                return ok(List.of(pick(s, "STUDENT_NAME", "SOL_ROLL_NO", "COURSE_CODE", "COURSE_NAME", "PART",
                    "TEL_NO", "STUDENT_EMAILID")), "Login successful");
            }
            case "s_forgot":
            case "s_forgot_student_password":
                if (s == null || !sameDate(s.get("DATE_OF_BIRTH"), p(q, "DATE_OF_BIRTH")))
                    return fail("No student found with roll number " + roll + " and that date of birth");
                if (name.equals("s_forgot")) return ok(forgotData(s), "Student found");
                return ok(obj("STUDENT_EMAILID", s.get("STUDENT_EMAILID"), "STUDENT_NAME", s.get("STUDENT_NAME"),
                    "STUDENT_MOBILENUMBER", s.get("TEL_NO"), "STUDENT_PASSWORD", s.get("STUDENT_PASSWORD")),
                    "Student found");
            case "s_forgot_sol_roll_no": {
                String barCode = p(q, "BAR_CODE");
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> st : students)
                    if (sameDate(st.get("DATE_OF_BIRTH"), p(q, "DATE_OF_BIRTH"))
                            && st.get("MOTHER_NAME").equalsIgnoreCase(p(q, "MOTHER_NAME"))
                            && (barCode.isEmpty() || st.get("BAR_CODE").equals(barCode)))
                        found.add(st);
                if (found.isEmpty()) return fail("No student found with that date of birth and mother's name"
                    + (barCode.isEmpty() ? "" : " and bar code"));
                if (found.size() > 1) return fail("Input Bar Code");
                return ok(forgotData(found.get(0)), "Student found");
            }
            default:
                return null;
        }
    }

    static Map<String, Object> forgotData(Map<String, String> s) {
        return pick(s, "EMAIL_ID", "STUDENT_NAME", "SOL_ROLL_NO", "TEL_NO", "DU_ENROLMENT_NO", "BAR_CODE");
    }

    static Map<String, Object> notRegistered(String tel) {
        return fail("Phone number " + tel + " is not registered on this device");
    }

    // ---------------------------------------------------------------- WebService.asmx/*

    static Map<String, Object> webService(String method, Map<String, String> q) {
        switch (method) {
            case "DownloadStudentDocument": {
                String tel = p(q, "tel_no"), roll = p(q, "Sol_roll_no");
                Map<String, String> s = byRoll(roll);
                String[] doc = null;
                for (String[] d : DOCS) if (d[0].equals(p(q, "download_type"))) doc = d;
                if (doc == null) return obj("Status", 0, "message", "Unknown download type " + p(q, "download_type"));
                if (!isRegistered(tel, p(q, "Device_imei_no")) || s == null || !s.get("TEL_NO").equals(tel))
                    return obj("Status", 0, "message", "No " + doc[3] + " for roll number " + roll
                        + " on this registered phone");
                return obj("Status", 1, "message", doc[3] + " of " + s.get("STUDENT_NAME"),
                    "Data", List.of(obj(doc[1], ADMISSION + doc[2] + "_" + roll + ".pdf")));
            }
            case "Get_marksheet": {
                Map<String, String> s = byRoll(p(q, "sol_roll_no"));
                List<Object> rows = new ArrayList<>();
                for (String[] ms : s == null ? List.<String[]>of() : marksheets(s)) {
                    rows.add(obj("SOL_ROLL_NO", s.get("SOL_ROLL_NO"), "EXAM_ROLL_NO", ms[2], "YEAR_OF_EXAM", ms[0],
                        "COURSE_CODE", s.get("COURSE_CODE"), "COURSE_NAME", s.get("COURSE_NAME"), "PART", ms[1],
                        "URL", WEB + "marksheet/" + s.get("SOL_ROLL_NO") + "/" + ms[0] + ".html"));
                }
                if (rows.isEmpty())
                    return obj("Status", "0", "message", "No mark sheet found for roll number " + p(q, "sol_roll_no"));
                return obj("Status", "1", "message", rows.size() + " mark sheet(s) found", "Data", rows);
            }
            case "Get_HallTicket": {
                Map<String, String> s = byRoll(p(q, "sol_roll_no"));
                if (s == null)
                    return obj("Status", "0", "message", "No hall ticket found for roll number " + p(q, "sol_roll_no"));
                return obj("Status", "1", "message", "Hall ticket of " + s.get("STUDENT_NAME"),
                    "Data", List.of(obj("URL", WEB + "hallticket/" + s.get("SOL_ROLL_NO") + ".html")));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- documents and pages

    static Object[] document(String prefix, Map<String, String> s) {
        for (String[] d : DOCS) {
            if (d[2].equals(prefix) && s != null) {
                // The PDF is built fresh on each request, marked as a test document and dated
                // today, rather than served from a stored file; an unknown prefix or roll number
                // falls through to a 404.
                byte[] pdf = pdf(d[3] + " - " + s.get("STUDENT_NAME") + " (" + s.get("SOL_ROLL_NO") + ")",
                    "Course: " + s.get("COURSE_CODE") + " " + s.get("COURSE_NAME") + ", Part " + s.get("PART"),
                    "Issued " + LocalDate.now().format(DMY) + " by the portal stand-in (test document)");
                return new Object[] {200, "application/pdf", pdf};
            }
        }
        return null;
    }

    /** A one-page PDF 1.4 with the lines in Helvetica, with a correct xref table. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 60 780 Td\n");   // Helvetica 14, 20 pt apart
        for (String l : lines) text.append('(').append(l.replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*\n");
        text.append("ET\n");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >>"
                + " /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));   // one byte per char (Latin-1)
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
            .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 96x96 placeholder photo in one colour chosen by the roll number. */
    static byte[] png(String seed) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        // Instead of a real photo, the image is one flat colour whose hue comes from the low 8
        // bits of the roll number's hash code, so the same roll number always gives the same
        // picture.
        int rgb = Color.HSBtoRGB((seed.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Object[] markSheetPage(Map<String, String> s, String year) {
        for (String[] ms : s == null ? List.<String[]>of() : marksheets(s))
            if (ms[0].equals(year))
                return html("Mark sheet " + year, table(s, "Year of exam", year, "Part", ms[1], "Exam roll no", ms[2]));
        return null;
    }

    static Object[] hallTicketPage(Map<String, String> s) {
        if (s == null) return null;
        List<String[]> e = exams(s);
        String examRoll = e.isEmpty() ? "null" : e.get(e.size() - 1)[2];   // the latest exam
        return html("Hall ticket", table(s, "Part", s.get("PART"), "Exam roll no", examRoll));
    }

    static String table(Map<String, String> s, String... more) {
        StringBuilder t = new StringBuilder("<table>");
        String[] rows = {"Name", s.get("STUDENT_NAME"), "Roll no", s.get("SOL_ROLL_NO"),
            "Course", s.get("COURSE_CODE") + " " + s.get("COURSE_NAME")};
        for (String[] r : new String[][] {rows, more})
            for (int i = 0; i < r.length; i += 2)
                t.append("<tr><th>").append(esc(r[i])).append("</th><td>").append(esc(r[i + 1])).append("</td></tr>");
        return t.append("</table>").toString();
    }

    static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
            + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Object[] {200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- lookups

    static Map<String, String> byRoll(String roll) {
        for (Map<String, String> s : students) if (s.get("SOL_ROLL_NO").equalsIgnoreCase(roll.trim())) return s;
        return null;
    }

    static List<Map<String, String>> onPhone(String tel) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> s : students) if (s.get("TEL_NO").equals(tel)) found.add(s);
        return found;
    }

    static Map<String, String> addressOf(Map<String, String> s) {
        Map<String, String> a = newAddresses.get(s.get("SOL_ROLL_NO"));
        if (a != null) return new LinkedHashMap<>(a);
        a = new LinkedHashMap<>();
        for (String k : ADDRESS) a.put(k, s.get(k));
        return a;
    }

    /** {session, type, exam roll no} of each EXAM line. */
    static List<String[]> exams(Map<String, String> s) {
        List<String[]> out = new ArrayList<>();
        for (String e : s.getOrDefault("EXAM", "").split(";")) if (!e.isBlank()) out.add(e.trim().split("\\s+", 3));
        return out;
    }

    /** {year of exam, part, exam roll no} of each MARKSHEET line; its exam is the annual one of session year-1. */
    static List<String[]> marksheets(Map<String, String> s) {
        List<String[]> out = new ArrayList<>();
        for (String m : s.getOrDefault("MARKSHEET", "").split(";")) {
            if (m.isBlank()) continue;
            String[] f = m.trim().split("\\s+", 2);
            String examRoll = "null";
            for (String[] e : exams(s))
                if (e[1].equals("A") && sameNumber(e[0], String.valueOf(Integer.parseInt(f[0]) % 100 - 1)))
                    examRoll = e[2];
            out.add(new String[] {f[0], f.length > 1 ? f[1] : s.get("PART"), examRoll});
        }
        return out;
    }

    /** Two-digit years compare as numbers: the app sends session 9 for 2009. */
    static boolean sameNumber(String a, String b) {
        return a.matches("\\d{1,9}") && b.matches("\\d{1,9}") && Integer.parseInt(a) == Integer.parseInt(b);
    }

    static boolean sameDate(String a, String b) {
        try {
            return LocalDate.parse(a.trim(), DOB).equals(LocalDate.parse(b.trim(), DOB));
        } catch (RuntimeException e) {
            return a.trim().equalsIgnoreCase(b.trim());
        }
    }

    static DateTimeFormatter formatter(String pattern) {
        return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.ENGLISH);
    }

    // ---------------------------------------------------------------- JSON

    static String p(Map<String, String> q, String name) {
        return q.getOrDefault(name, "").trim();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The named fields of a record; a missing one is the text "null", as the portal sends it. */
    static Map<String, Object> pick(Map<String, String> rec, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, rec.getOrDefault(k, "null"));
        return m;
    }

    static Map<String, Object> ok(Object data, String message) {
        return obj("status", "1", "message", message, "data", data);
    }

    static Map<String, Object> fail(String message) {
        return obj("status", "0", "message", message);
    }

    static Object[] json(Map<String, Object> reply) {
        if (reply == null) return null;
        StringBuilder out = new StringBuilder();
        write(out, reply);
        return new Object[] {200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8)};
    }

    static void write(StringBuilder out, Object v) {
        if (v instanceof Map || v instanceof List) {
            boolean isMap = v instanceof Map;
            out.append(isMap ? '{' : '[');
            int n = 0;
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                if (n++ > 0) out.append(',');
                if (isMap) {
                    write(out, ((Map.Entry<?, ?>) o).getKey());
                    out.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(out, o);
            }
            out.append(isMap ? '}' : ']');
        } else if (v instanceof Number) {
            out.append(v);
        } else {   // a string, escaped
            out.append('"');
            for (char c : String.valueOf(v).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }

    static void log(String line) {
        System.out.println("[portal] " + line);
    }
}
