package lanrafen.alerteditor;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;
import javax.swing.text.html.HTMLDocument;

/*
 * Filter to limit the possible caret/cursor positions to the Modifiable sections of the text
 */
public class TextNavigation extends NavigationFilter {

    /**
     * Any document that is not an HTMLDocument, null included, is clamped by the plain-text rules.
     */
    Document m_document=null;

    public TextNavigation(Document document) {
	this.m_document=document;
    }


    public int getValidDot(int dot) {
	if(null!=this.m_document && this.m_document instanceof HTMLDocument)
	    dot = getValidHTMLPos(dot);
	else
	    dot = getValidPlainPos(dot);
	return dot;
    }

    private int getValidHTMLPos(int dot) {
	// Get the start offset of the body: if this element does not exist, use the start offset of the text
	int start=0;
	int end=-1;

	// The caret may not go before the alertbody element; without that element the lower bound
	// stays 0.
	Element header = ((HTMLDocument) this.m_document).getElement("alertbody");
	if(null!=header) {
	    start=header.getStartOffset();
	}
	// Get the end offset of the body from the footer: if this element does not exist, use the end offset of the text
	Element footer = ((HTMLDocument) this.m_document).getElement("alertfooter");
	// The upper bound stops one before the footer: a footer starting at 120 gives 119.
	if(null!=footer)
	    end=footer.getStartOffset()-1;
	else
	    end = this.m_document.getLength();

	// Check start and end offset: if the posibble offset is out of range, we reset it to the boundaries
	if (dot<start)
	    dot=start;
	// Checked after the lower bound, so if the bounds cross, the upper one wins: start 50, end 40
	// gives 40.
	if (dot>end)
	    dot=end;

	return dot;
    }


    public int getValidPlainPos(int dot) {
	// Determines where is starting body of the text
	String text="";
	try {
	    // Reads the whole text. If reading fails the text is taken as empty.
	    text = this.m_document.getText(0,this.m_document.getLength());
	}
	catch(BadLocationException e) {
	    text="";
	}
	int start_pos = AlertEditorDialog.getStartEditPlainText(text);
	// Determines where is the ending body of the text
	int end_pos = AlertEditorDialog.getEndEditPlainText(text,start_pos);

	// Check start and end offset: if the posibble offset is out of range, we reset it to the boundaries
	if (dot<start_pos)
	    dot=start_pos;
	if (dot>end_pos)
	    dot=end_pos;
	return dot;
    }


    public void setDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) {

	super.setDot(fb, getValidDot(dot), bias);
    }
    public void moveDot(NavigationFilter.FilterBypass fb, int dot, Position.Bias bias) {
	super.moveDot(fb, getValidDot(dot), bias);
    }


    /**
     * Positions pass through unchanged here; setDot and moveDot then clamp the result.
     */
    public int getNextVisualPositionFrom(JTextComponent text, int pos, Position.Bias bias,int direction,Position.Bias[] biasRet) throws BadLocationException {
    	return super.getNextVisualPositionFrom(text, pos, bias, direction, biasRet);

    }

}
