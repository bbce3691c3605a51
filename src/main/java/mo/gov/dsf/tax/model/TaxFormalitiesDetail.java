/*
 * Turns an XML document of tax procedures into a list of detail records. parser walks the
 * pull-parser events once. A ServiceName element sets the name that is carried forward, each
 * Application start tag begins a new record, and the child elements fill that record's fields. The
 * Application end tag stamps the current service name on the record and adds it to the list. A
 * parse or read error is logged, and the records completed so far are returned instead of an
 * exception.
 */
package mo.gov.dsf.tax.model;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import core.app.common.log.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 稅務手續詳情
 **/
public class TaxFormalitiesDetail {
    public String serviceName;
    public String applicationType;
    public String servingTarget;
    public String requiredDocument;
    public String supplementaryDocument;
    public String processingTime;
    public String method;
    public String feeDescription;
    public String remark;
    public String articleUrl;

    public static List<TaxFormalitiesDetail> parser(String xmlStr) {
        final String SERVICE_NAME = "ServiceName";
        final String APPLICATION = "Application";
        final String APPLICATION_TYPE = "ApplicationType";
        final String SERVING_TARGET = "ServingTarget";
        final String REQUIRED_DOCUMENT = "RequiredDocument";
        final String SUPPLEMENTARY_DOCUMENT = "SupplementaryDocument";
        final String PROCESSING_TIME = "ProcessingTime";
        final String METHOD = "Method";
        final String FEE_DESCRIPTION = "FeeDescription";
        final String REMARK = "Remark";
        final String ARTICLE_URL = "ArticleUrl";

        List<TaxFormalitiesDetail> detailList = new ArrayList<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();

            xmlPullParser.setInput(new StringReader(xmlStr));
            // The name carries over from one Application to the next, so every record gets the
            // last ServiceName read before its end tag; for example, ServiceName "A", two
            // Applications, then ServiceName "B" and one Application gives A, A, B.
            String serviceName = "";
            // A record exists before any Application tag, so field tags met earlier have somewhere
            // to go; they land on this object and are dropped when the first Application start
            // replaces it.
            TaxFormalitiesDetail detail = new TaxFormalitiesDetail();

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, but it is only dereferenced in the
                // START_TAG and END_TAG branches, where it is set.
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (nodeName.equals(SERVICE_NAME)) {
                            // nextText leaves the parser on the element's own end tag, and the
                            // next() at the bottom of the loop moves past it, so the switch never
                            // sees END_TAG for these text elements.
                            serviceName = xmlPullParser.nextText();
                        } else if (nodeName.equals(APPLICATION)) {
                            detail = new TaxFormalitiesDetail();
                        } else if (nodeName.equals(APPLICATION_TYPE)) {
                            detail.applicationType = xmlPullParser.nextText();
                        } else if (nodeName.equals(SERVING_TARGET)) {
                            detail.servingTarget = xmlPullParser.nextText();
                        } else if (nodeName.equals(REQUIRED_DOCUMENT)) {
                            detail.requiredDocument = xmlPullParser.nextText();
                        } else if (nodeName.equals(SUPPLEMENTARY_DOCUMENT)) {
                            detail.supplementaryDocument = xmlPullParser.nextText();
                        } else if (nodeName.equals(PROCESSING_TIME)) {
                            detail.processingTime = xmlPullParser.nextText();
                        } else if (nodeName.equals(METHOD)) {
                            detail.method = xmlPullParser.nextText();
                        } else if (nodeName.equals(METHOD)) {
                            detail.method = xmlPullParser.nextText();
                        } else if (nodeName.equals(FEE_DESCRIPTION)) {
                            detail.feeDescription = xmlPullParser.nextText();
                        } else if (nodeName.equals(REMARK)) {
                            detail.remark = xmlPullParser.nextText();
                        } else if (nodeName.equals(ARTICLE_URL)) {
                            detail.articleUrl = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (nodeName.equals(APPLICATION)) {
                            // A record is added only here, so an Application element that never
                            // closes adds nothing.
                            detail.serviceName = serviceName;
                            detailList.add(detail);
                        }
                        break;
                }

                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are swallowed, and callers get whatever records were closed before the
            // failure, which may be an empty list.
            Logger.error("TaxFormalitiesDetail", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.error("TaxFormalitiesDetail", e.getMessage());
            e.printStackTrace();
        }
        return detailList;
    }
}
