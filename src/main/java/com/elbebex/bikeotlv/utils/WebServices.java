/*
 * Downloads the stations web page, parses station data out of an embedded script and publishes it
 * to MainApplication. The page is fetched with Jsoup, narrowed to a div whose id comes from
 * resources, and searched for the script defining loadMarkers, whose setMarker calls each describe
 * one station. A station is flagged favourite when its id is in the app's favourites, so those
 * must be loaded first. On success the map replaces the app's stations and is archived through
 * LocalDB; failures are printed and leave existing data as it was.
 */
package com.elbebex.bikeotlv.utils;

import com.elbebex.bikeotlv.MainApplication;
import com.elbebex.bikeotlv.R;
import com.elbebex.bikeotlv.classes.BikeStation;

import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebServices {

    public static void downloadingStations() {
        MainApplication appMainApplication = MainApplication.getApp();

        String htmlURL = appMainApplication.getResources().getString(R.string.html_url);
        // CSS id selector; first() below takes only the first matching element.
        String divSelect = "div#" + appMainApplication.getResources().getString(R.string.div_id);
        Document htmlDocument;
        HashMap<String, BikeStation> stations = new HashMap<>();
        try {
            htmlDocument = Jsoup.connect(htmlURL).get();

            Element jsoupDiv = htmlDocument.select(divSelect).first();
            // Scripts are found by a type attribute containing "text"; if no div matched, jsoupDiv
            // is null and the resulting exception ends the method through the outer catch.
            Elements scripts = jsoupDiv.select("[type*=text]");

            // Walks the scripts from last to first; the first node holding loadMarkers is parsed
            // and the method returns, so earlier scripts are never read.
            for (int i = scripts.size() - 1; i >= 0; i-- ) {
                Element script = scripts.get(i);

                for (DataNode node : script.dataNodes()) {
                    String scriptText = node.getWholeData();
                    if (scriptText != null && scriptText.contains("function loadMarkers")) {
                        String data = node.attributes().get("data");

                        // Splitting on the call name gives one piece per setMarker call; any piece
                        // containing loadMarkers, such as the function header, is skipped below.
                        String[] stationList = data.split("setMarker\\(");
                        for (String station : stationList) {
                            if (!station.contains("loadMarkers")) {
                                // Fields are positional: two coordinates, id, name, address, an
                                // optional address continuation, pole count and free spaces, with
                                // the active flag read from the last field.
                                String[] stationData = station.split(",");
                                int index = 0;
                                double longt = Double.parseDouble(stationData[index++]);
                                double lat = Double.parseDouble(stationData[index++]);
                                String stationID = stationData[index++];
                                String name = stationData[index++].replaceAll("'", "");
                                // Only one continuation piece is joined to the address.
                                String address = stationData[index++].replaceAll("'", "");
                                // the address itself may contain a comma
                                if (!isParsable(stationData[index].replaceAll("'", "").trim()))
                                    address += " " + stationData[index++].replaceAll("'", "").trim();

                                int polesAmount = 0;
                                int availableBikes = 0;
                                // Available bikes are poles minus free spaces, e.g. 20 poles with
                                // 5 free gives 15; if either number fails to parse, availableBikes
                                // stays 0 while polesAmount keeps any value already parsed.
                                try {
                                    polesAmount = Integer.valueOf(stationData[index++].replaceAll("'", "").trim());
                                    int freeSpaces = Integer.valueOf(stationData[index++].replaceAll("'", "").trim());
                                    availableBikes = polesAmount - freeSpaces;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Only the first character of the last comma field is compared, so
                                // a "1" followed by closing text still counts as active.
                                Boolean isActiveStation = stationData[stationData.length - 1].substring(0, 1).equals("1");

                                // Coordinates are passed as lat then longt, the reverse of the
                                // order they were parsed in.
                                BikeStation bikeStation = new BikeStation(stationID, name, address, lat, longt, availableBikes, polesAmount, isActiveStation, -1);
                                if(appMainApplication.getFavStations().contains(stationID))
                                    bikeStation.setIsFav(true);
                                // Keyed by station id, so a repeated id keeps the last entry
                                // parsed.
                                stations.put(stationID, bikeStation);
                            }
                        }
                        // Reached only after every piece parsed; any exception earlier leaves the
                        // app's previous stations in place and skips archiving.
                        appMainApplication.setStations(stations);
                        LocalDB.archiveStations();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the whole string parses as an int, e.g. "12" is true while "12a" or "City" is
     * false; numbers beyond int range also give false.
     */
    public static boolean isParsable(String input){
        boolean parsable = true;
        try{
            Integer.parseInt(input);
        }catch(NumberFormatException e){
            parsable = false;
        }
        return parsable;
    }

}
