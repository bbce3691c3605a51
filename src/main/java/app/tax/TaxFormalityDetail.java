/*
 * Parses an XML string into a list of records, one per Application element, each tagged with the
 * latest ServiceName text read before it closes. A single pull-parser pass walks the events. An
 * Application start tag begins a fresh record, start tags of known child elements read their text
 * into the current record, and the Application end tag stamps the service name and appends the
 * record. Parse and read errors are logged and printed, and any records completed before the error
 * are still returned.
 */
package app.tax;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import logging.Logger;

public class TaxFormalityDetail {

    public String applicationType;
    public String servingTarget;
    public String requiredDocument;
    public String supplementaryDocument;
    public String processingTime;
    public String method;
    public String feeDescription;
    public String remark;
    public String articleUrl;

    public String serviceName;

    public static List<TaxFormalityDetail> parser(String xmlDetail) {
        List<TaxFormalityDetail> details = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // A null xmlDetail makes StringReader throw NullPointerException, which neither catch
            // block handles.
            parser.setInput(new StringReader(xmlDetail));
            // Placeholder for child elements that appear before any Application tag; the next
            // Application start tag replaces it.
            TaxFormalityDetail detail = new TaxFormalityDetail();
            // Carries over to every later Application until another ServiceName element replaces
            // it.
            String serviceName = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text events, but tag is only dereferenced in the START_TAG
                // and END_TAG branches.
                String tag = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (tag.equals("ServiceName")) {
                            // nextText consumes the element's text and leaves the parser on its
                            // end tag, which the loop's next() then moves past.
                            serviceName = parser.nextText();
                        } else if (tag.equals("Application")) {
                            detail = new TaxFormalityDetail();
                        } else if (tag.equals("ApplicationType")) {
                            detail.applicationType = parser.nextText();
                        } else if (tag.equals("ServingTarget")) {
                            detail.servingTarget = parser.nextText();
                        } else if (tag.equals("RequiredDocument")) {
                            detail.requiredDocument = parser.nextText();
                        } else if (tag.equals("SupplementaryDocument")) {
                            detail.supplementaryDocument = parser.nextText();
                        } else if (tag.equals("ProcessingTime")) {
                            detail.processingTime = parser.nextText();
                        } else if (tag.equals("Method")) {
                            detail.method = parser.nextText();
                        } else if (tag.equals("Method")) {
                            detail.method = parser.nextText();
                        } else if (tag.equals("FeeDescription")) {
                            detail.feeDescription = parser.nextText();
                        } else if (tag.equals("Remark")) {
                            detail.remark = parser.nextText();
                        } else if (tag.equals("ArticleUrl")) {
                            detail.articleUrl = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tag.equals("Application")) {
                            // A record is appended only at its end tag, so an Application cut
                            // short by a parse error is left out.
                            detail.serviceName = serviceName;
                            details.add(detail);
                        }
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            Logger.e("TaxFormalitiesDetail", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e("TaxFormalitiesDetail", e.getMessage());
            e.printStackTrace();
        }
        return details;
    }
}
