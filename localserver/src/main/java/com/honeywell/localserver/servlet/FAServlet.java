/*
 * Keeps a process-wide table of numbered registers holding string values and lets a browser view
 * and edit it. The static block fills FA_DATA with starting values when the class loads. Each GET
 * first applies any edit named in the query, either one register from the submit1 form or many
 * register=value lines from the submit2 form, and then renders both forms and an HTML table of
 * every entry. Because FA_DATA is static and public, edits last for the life of the loaded class
 * and are visible to any other code that reads the map.
 */
package com.honeywell.localserver.servlet;

import com.honeywell.localserver.Library;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FAServlet extends HttpServlet {

    /**
     * ConcurrentHashMap lets concurrent requests read and change entries without extra locking; it
     * rejects null values, and applyRegisterChange removes an entry for a null or empty value
     * rather than storing one.
     */
    public static final Map<Integer, String> FA_DATA = new ConcurrentHashMap<Integer, String>();

    static {
        // Starting values, all stored as strings, including decimal and text values; the map
        // applies no typing, so readers get them exactly as written here.
        FA_DATA.put(105, "15");
        FA_DATA.put(106, "2");
        FA_DATA.put(107, "1");
        FA_DATA.put(108, "2");
        FA_DATA.put(109, "1");
        FA_DATA.put(110, "60.7");
        FA_DATA.put(110, "0");
        FA_DATA.put(118, "61.2");
        FA_DATA.put(119, "1");
        FA_DATA.put(120, "1");

        FA_DATA.put(121, "4");
        FA_DATA.put(122, "0");
        FA_DATA.put(123, "0");

        FA_DATA.put(141, "3");
        FA_DATA.put(142, "1");
        FA_DATA.put(148, "2");

        FA_DATA.put(200, "81");
        FA_DATA.put(201, "75");
        FA_DATA.put(202, "81");
        FA_DATA.put(203, "75");
        FA_DATA.put(204, "3");
        FA_DATA.put(206, "Fuel");

        FA_DATA.put(208, "2");
        FA_DATA.put(210, "0");
        FA_DATA.put(211, "90");

        FA_DATA.put(217, "50");
        FA_DATA.put(218, "45");
        FA_DATA.put(219, "50");
        FA_DATA.put(220, "45");
        FA_DATA.put(221, "3");
        FA_DATA.put(223, "FGR");
        
        FA_DATA.put(225, "5");
        FA_DATA.put(227, "0");
        FA_DATA.put(228, "90");
        
        FA_DATA.put(234, "61");
        FA_DATA.put(235, "57");
        FA_DATA.put(236, "61");
        FA_DATA.put(237, "57");
        FA_DATA.put(238, "3");
        
        FA_DATA.put(240, "Air");
        FA_DATA.put(242, "6");
        FA_DATA.put(244, "0");
        FA_DATA.put(245, "90");
        
        FA_DATA.put(268, "42");
        FA_DATA.put(269, "37");
        FA_DATA.put(270, "42");
        FA_DATA.put(271, "37");
        FA_DATA.put(272, "3");
        
        FA_DATA.put(274, "VFD");
        FA_DATA.put(276, "7");
        FA_DATA.put(278, "0");
        FA_DATA.put(279, "12000");
        
        FA_DATA.put(2001, "7");
        
        FA_DATA.put(2014, "63");
        FA_DATA.put(2015, "127");
        FA_DATA.put(2016, "120");
        FA_DATA.put(2018, "0");
        FA_DATA.put(2019, "25");
        FA_DATA.put(2020, "80");
        FA_DATA.put(2021, "5");
        FA_DATA.put(2022, "90");
        FA_DATA.put(2023, "16");

        FA_DATA.put(2024, "25");
        FA_DATA.put(2025, "35");
        FA_DATA.put(2026, "61");
        FA_DATA.put(2027, "72");
        FA_DATA.put(2028, "88");
        FA_DATA.put(2029, "100");

        FA_DATA.put(2047, "0");
        FA_DATA.put(2048, "50");
        FA_DATA.put(2049, "0");
        FA_DATA.put(2050, "0");
        FA_DATA.put(2051, "0");
        FA_DATA.put(2052, "32");
        FA_DATA.put(2053, "42");

        FA_DATA.put(2054, "51");
        FA_DATA.put(2055, "81");
        FA_DATA.put(2056, "88");
        FA_DATA.put(2057, "95");
        FA_DATA.put(2058, "96");

        FA_DATA.put(2076, "0");
        FA_DATA.put(2077, "0");
        FA_DATA.put(2078, "0");
        FA_DATA.put(2079, "0");
        FA_DATA.put(2080, "0");
        FA_DATA.put(2081, "75");
        FA_DATA.put(2082, "70");

        FA_DATA.put(2083, "63");
        FA_DATA.put(2084, "51");
        FA_DATA.put(2085, "28");
        FA_DATA.put(2086, "19");
        FA_DATA.put(2087, "20");

        FA_DATA.put(2105, "0");
        FA_DATA.put(2106, "30");
        FA_DATA.put(2107, "100");
        FA_DATA.put(2108, "50");
        FA_DATA.put(2109, "0");
        FA_DATA.put(2110, "28");
        FA_DATA.put(2111, "31");

        FA_DATA.put(2112, "50");
        FA_DATA.put(2113, "61");
        FA_DATA.put(2114, "68");
        FA_DATA.put(2115, "82");
        FA_DATA.put(2116, "88");

        FA_DATA.put(2163, "0");
        FA_DATA.put(2164, "12");
        FA_DATA.put(2165, "70");
        FA_DATA.put(2166, "0");
        FA_DATA.put(2167, "0");
        FA_DATA.put(2168, "12");
        FA_DATA.put(2169, "13");

        FA_DATA.put(2170, "19");
        FA_DATA.put(2171, "43");
        FA_DATA.put(2172, "55");
        FA_DATA.put(2173, "65");
        FA_DATA.put(2174, "59");

        FA_DATA.put(2279, "3.2");
        FA_DATA.put(2280, "1.9");
        FA_DATA.put(2281, "4.1");
        FA_DATA.put(2282, "3.8");
        FA_DATA.put(2283, "2.7");
        FA_DATA.put(2284, "1.9");
        FA_DATA.put(2285, "3");

        FA_DATA.put(2303, "3.1");
        FA_DATA.put(2304, "2.2");
        FA_DATA.put(2305, "3.6");
        FA_DATA.put(2306, "4.1");
        FA_DATA.put(2307, "1.3");
        FA_DATA.put(2308, "2");
        FA_DATA.put(2309, "3.7");

        FA_DATA.put(2327, "2.7");
        FA_DATA.put(2328, "1.6");
        FA_DATA.put(2329, "3.8");
        FA_DATA.put(2330, "4.1");
        FA_DATA.put(2331, "3.3");
        FA_DATA.put(2332, "3");
        FA_DATA.put(2333, "2.3");
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

        // Only one edit is applied per request, and submit1 wins when both parameters are present;
        // both forms use GET, so reloading the same URL repeats the edit.
        if (req.getParameter("submit1") != null) {
            applyRegisterChange(req.getParameter("register"), req.getParameter("value"));
        } else if (req.getParameter("submit2") != null) {
            applyRegistersChange(req.getParameter("registers"));
        }

        PrintWriter outputWriter = Library.getEncodedPrintWriter(resp);

        // Neither form has an action attribute, so both submit back to this same servlet URL.
        outputWriter.println("<h1>FA parameters manual changing</h1>"
                + "<form method='GET'>Set register: <input type='text' name='register'/>"
                + "to value: <input type='text' name='value'/>"
                + "<input type='submit' value='Set' name='submit1'/></form>"
                + "OR"
                + "<form method='GET'>Set all registers in the form r1=v1 [new line] r2=v2 [new line], e.g. 103=0 [new line] 111=5...<br> "
                + "<textarea name='registers' rows='5' cols='100'></textarea>"
                + "<input type='submit' value='Set' name='submit2'/></form>");

        outputWriter.println("<table border='2'>");
        outputWriter.println("<tr><th>Register<th>Value");
        // ConcurrentHashMap iteration is not in insertion or key order, so rows are not guaranteed
        // to appear sorted by register; the iterator also tolerates edits that other requests make
        // meanwhile.
        for (Map.Entry<Integer, String> entry : FA_DATA.entrySet()) {
            // Keys are integers and need no escaping, while values can come from request
            // parameters and are escaped before output.
            outputWriter.println("<tr><td>" + entry.getKey() + "<td>" + escapeHtml(entry.getValue()));
        }
        outputWriter.println("</table>");
    }

    /**
     * Escapes a user supplied value for output inside HTML.
     */
    private static String escapeHtml(String text) {
        // & is replaced first so the ampersands added by the later entities are not escaped again;
        // for example, "<a>" becomes "&lt;a&gt;" and not "&amp;lt;a&amp;gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Set a FA register - if value is not empty, then set new value for register.
     * Otherwise remove the register
     */
    private void applyRegisterChange(String register, String value) {
        // Missing or non-numeric register names are ignored without any message; for example, "
        // 105" with a leading space fails parseInt and changes nothing.
        if (register == null || register.isEmpty()) {
            return;
        }
        Integer registerInt;
        try {
            registerInt = Integer.parseInt(register);
        } catch (NumberFormatException e) {
            return;
        }

        // An empty value deletes the register, and any other value is stored verbatim with no
        // trimming or numeric check, so "abc" is accepted.
        if (value == null || value.isEmpty()) {
            FA_DATA.remove(registerInt);
        } else {
            FA_DATA.put(registerInt, value);
        }
    }

    /**
     * Set a FA register - list of registers - every register expected to be on
     * separate lines and formatted as register=value
     */
    private void applyRegistersChange(String registers) {
        // Accepts both CRLF and LF line endings; browsers normally submit textarea content with
        // CRLF.
        String[] lines = registers.split("\\r?\\n");
        for (String line : lines) {
            // Only lines with exactly two parts are applied: "103=0" sets 103 to 0 and "a=b=c" is
            // skipped. "103=" is skipped as well, because String.split drops trailing empty
            // strings, so this form cannot remove registers.
            String[] items = line.split("=");
            if (items.length == 2) {
                applyRegisterChange(items[0], items[1]);
            }
        }
    }
}
