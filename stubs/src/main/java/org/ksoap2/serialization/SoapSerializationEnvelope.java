// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SOAP 1.1 request and reads the response value.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the method element carries its namespace as the default one, parameters inherit it. */
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        request = (SoapObject) soapObject;
    }

    /**
     * Unlike ksoap2, which gives a SoapPrimitive or SoapObject, this stub returns the String text
     * of the first result element, or null.
     */
    public Object getResponse() {
        return response;
    }

    /** The request as SOAP 1.1 XML. */
    public String write() {
        // ksoap2 writes through an XmlSerializer; this stub builds the whole request as one
        // String.
        String method = dotNet ? request.name : "n0:" + request.name;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"").append(ENV).append("\">")
                .append("<soap:Body><").append(method)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name);
            if (property.value == null) {
                xml.append(" xsi:nil=\"true\"/>");
                continue;
            }
            if (!dotNet && property.type == String.class) {
                xml.append(" xsi:type=\"xsd:string\"");
            }
            xml.append('>').append(escape(property.value.toString())).append("</").append(property.name).append('>');
        }
        return xml.append("</").append(method).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads a response envelope: the text of the first element inside the method's response, or the fault. */
    public void parse(InputStream in) throws IOException {
        // ksoap2 reads through an XmlPullParser and keeps a fault for getResponse to throw as a
        // SoapFault; here parse throws a plain IOException.
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new IOException("Not a SOAP envelope: " + e.getMessage(), e);
        }
        Element body = (Element) document.getElementsByTagNameNS(ENV, "Body").item(0);
        Element result = body == null ? null : firstElement(body);
        if (result == null) {
            throw new IOException("SOAP response has no body");
        }
        if (ENV.equals(result.getNamespaceURI()) && "Fault".equals(result.getLocalName())) {
            Node faultString = result.getElementsByTagName("faultstring").item(0);
            throw new IOException("SOAP fault: " + (faultString == null ? "" : faultString.getTextContent()));
        }
        Element value = firstElement(result);
        response = value == null ? null : value.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
