/*
 * Stand-in for the geodata web service: the lease, production and TRS grid servers that
 * cmnStruct and geminiBubbleMapFrame name, which can't be had here. Made-up data in stubs/data/.
 *
 * Run from the project's root:  java stubs/GeoDataServer.java PORT
 * and start the program with  -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT : the JVM then sends
 * the code's own absolute URLs here, and the path picks the answer:
 *   ...production_doe_co2_wells_pkg.getLeaseXML?sLatMin=&sLatMax=&sLongMin=&sLongMax=  or  ?sField=
 *       the rows of leases.csv in that box or field, as lease XML (<lease kid=".." .../>)
 *   ...production_pkg.getXML?sLease=KID
 *       the lease's monthly rows, computed from production.txt, as production XML
 *   /Gemini/zDat/<county>.dat
 *       the county's grid file in zDat/, else 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves HTTP on the loopback address at the port given as the first argument, sending every path
 * to handle(), which chooses the answer by the path's ending. A request for lease XML returns the
 * rows of leases.csv whose field matches sField, or otherwise whose latitude and longitude fall
 * inside the sLatMin to sLongMax box. A request for production XML builds twelve rows a year per
 * product from production.txt; for example, a first volume of 1000 with a decline of 0.5 gives
 * round(1000·e^-0.25) = 779 at mid first year. A grid request reads a zDat file by its name alone,
 * and unknown paths give 404. A missing box value throws during parsing and gives 400, and the
 * data files are read again on every request.
 */
public class GeoDataServer implements HttpHandler
{
    private static final File DATA = new File("stubs/data");

    public static void main(String[] args) throws IOException
    {
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", new GeoDataServer());
        server.start();
        System.out.println("GeoDataServer on port " + args[0]);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        String sPath = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String sBody = null;
        int iStatus = 200;

        try
        {
            if (sPath.endsWith("production_doe_co2_wells_pkg.getLeaseXML"))
                sBody = leases(query);
            else if (sPath.endsWith("production_pkg.getXML"))
                sBody = production(query.getOrDefault("sLease", ""));
            else if (sPath.startsWith("/Gemini/zDat/"))
            {
                File file = new File(new File(DATA, "zDat"), new File(sPath).getName());
                if (file.isFile())
                    sBody = Files.readString(file.toPath());
            }
            if (sBody == null)
            {
                iStatus = 404;
                sBody = "not found: " + sPath;
            }
        }
        catch (RuntimeException e)
        {
            iStatus = 400;
            sBody = "bad request: " + e;
        }

        byte[] bytes = sBody.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(iStatus, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // the leases in the box, or of the field, as <lease/> elements named after the columns
    private static String leases(Map<String, String> query) throws IOException
    {
        List<String> lines = Files.readAllLines(new File(DATA, "leases.csv").toPath());
        String[] sNames = lines.get(0).split(",");
        StringBuilder sXML = new StringBuilder("<?xml version=\"1.0\"?>\n<leases>\n");
        String sField = query.get("sField");

        for (String sLine : lines.subList(1, lines.size()))
        {
            Map<String, String> lease = row(sNames, sLine);
            boolean bMatch;

            if (sField != null)
                bMatch = sField.equals(lease.get("field"));
            else
            {
                double dLat = Double.parseDouble(lease.get("latitude"));
                double dLong = Double.parseDouble(lease.get("longitude"));
                bMatch = dLat >= Double.parseDouble(query.get("sLatMin"))
                      && dLat <= Double.parseDouble(query.get("sLatMax"))
                      && dLong >= Double.parseDouble(query.get("sLongMin"))
                      && dLong <= Double.parseDouble(query.get("sLongMax"));
            }

            if (bMatch)
            {
                sXML.append("  <lease");
                for (String sName : sNames)
                    sXML.append(" " + sName + "=\"" + escape(lease.get(sName)) + "\"");
                sXML.append("/>\n");
            }
        }
        return sXML.append("</leases>\n").toString();
    }

    // one row a month for each product of the lease: volume = first * exp(-decline * years)
    private static String production(String sLease) throws IOException
    {
        List<String> lines = Files.readAllLines(new File(DATA, "leases.csv").toPath());
        String[] sNames = lines.get(0).split(",");
        String sName = "";

        for (String sLine : lines.subList(1, lines.size()))
            if (row(sNames, sLine).get("kid").equals(sLease))
                sName = row(sNames, sLine).get("name");

        StringBuilder sXML = new StringBuilder(
            "<?xml version=\"1.0\"?>\n<production name=\"" + escape(sName) + "\">\n");

        for (String sLine : Files.readAllLines(new File(DATA, "production.txt").toPath()))
        {
            String[] s = sLine.trim().split("\\s+");
            if (sLine.startsWith("#") || !s[0].equals(sLease))
                continue;

            int iFirst = Integer.parseInt(s[2]);
            int iLast = Integer.parseInt(s[3]);
            double dFirst = Double.parseDouble(s[4]);
            double dDecline = Double.parseDouble(s[5]);

            for (int iYear = iFirst; iYear <= iLast; iYear++)
                for (int iMonth = 0; iMonth < 12; iMonth++)
                {
                    double dDate = iYear + iMonth / 12.0;
                    sXML.append(String.format("  <row product=\"%s\" year=\"%d\" date=\"%.4f\""
                        + " volume=\"%d\" wells=\"%s\"/>\n", s[1], iYear, dDate,
                        Math.round(dFirst * Math.exp(-dDecline * (dDate - iFirst))), s[6]));
                }
        }
        return sXML.append("</production>\n").toString();
    }

    private static Map<String, String> row(String[] sNames, String sLine)
    {
        String[] sValues = sLine.split(",", -1);
        Map<String, String> row = new HashMap<String, String>();

        for (int i = 0; i < sNames.length; i++)
            row.put(sNames[i], sValues[i]);
        return row;
    }

    private static Map<String, String> query(String sQuery)
    {
        Map<String, String> query = new HashMap<String, String>();

        if (sQuery != null)
            for (String sPair : sQuery.split("&"))
            {
                int i = sPair.indexOf('=');
                if (i > 0)
                    query.put(sPair.substring(0, i),
                              URLDecoder.decode(sPair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return query;
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
