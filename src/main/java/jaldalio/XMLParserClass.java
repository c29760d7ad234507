/*
 * Builds a list of Letter objects from an XML document as a SAX parser reports its events.
 * startElement clears the text buffer, starts a new list when a Letters element opens, and starts
 * a new Letter when a Letter element opens. characters collects text while an element is open.
 * endElement copies that text into the field of the current Letter named by the closing tag, and
 * adds the Letter to the list when it closes. Each field element must sit inside a Letter, so that
 * aLetter is set when it closes.
 */
package jaldalio;

import bean.Letter;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParserClass extends DefaultHandler {

    /**
     * Static, so every instance shares this one list; the getter and setter use it, and it is
     * replaced each time a Letters element opens.
     */
    public static ArrayList lettersArray;

    public static ArrayList numbersArray;



    private Letter aLetter;

    /**
     * True from an element's start tag to the next end tag; characters only collects text while it
     * is true.
     */
    Boolean currentElement = false;
    String currentValue = null;

    public ArrayList getLettersArray() {
        return lettersArray;
    }

    public void setLettersArray(ArrayList aLetterArray) {
        lettersArray = aLetterArray;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        currentElement = true;
        // Cleared on every start tag, so each innermost element's value holds only its own text.
        currentValue = "";

        if(localName.equals("Letters")) {
            lettersArray = new ArrayList<Letter>();
        }

        if (localName.equals("Letter")) {
            aLetter = new Letter();
        }

    }
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Clearing the flag keeps whitespace between tags out of currentValue; an empty element
        // gives an empty value.
        currentElement = false;
        /** set value */
        if (localName.equalsIgnoreCase("letterId"))
            aLetter.setletterId(currentValue);
        // Field names match ignoring case, but Letter and Letters must match exactly.
        if (localName.equalsIgnoreCase("letterName"))
            aLetter.setletterName(currentValue);
        if (localName.equalsIgnoreCase("listLetterImage"))
            aLetter.setlistLetterImage(currentValue);
        if (localName.equalsIgnoreCase("capitalLetterImage"))
            aLetter.setcapitalLetterImage(currentValue);
        if (localName.equalsIgnoreCase("smallLetterImage"))
            aLetter.setsmallLetterImage(currentValue);
        if (localName.equalsIgnoreCase("smallLetterImage1"))
            aLetter.setSmallLetterImage1(currentValue);
        if (localName.equalsIgnoreCase("letterAudio"))
            aLetter.setletterAudio(currentValue);

        // The Letter is added when its own end tag arrives, which comes after the end tags of all
        // its field elements.
        if (localName.equals("Letter"))
            lettersArray.add(aLetter);

    }
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // A text may come in several chunks: each is added to the element's value
        if (currentElement) {
            currentValue += new String(ch, start, length);
        }
    }



}
