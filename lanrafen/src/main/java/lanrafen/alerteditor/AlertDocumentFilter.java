package lanrafen.alerteditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

/**
 * Keeps edits inside the alert body so header and footer text stay untouched. Edits outside the
 * body are dropped silently rather than raising an exception.
 */
public class AlertDocumentFilter extends DocumentFilter
{
	public void insertString(FilterBypass fb, int offset,
							String str, AttributeSet a)
	throws BadLocationException
	{
		// If string is at the very beginning, let it in.  If string is in
		// the body, let it in.  Otherwise ignore it.

		if( offset == 0 )
		{
			super.insertString(fb, offset, str, a);
		}
		else
		{
			if( true == isInBody(fb.getDocument(), offset) )
			{
				super.insertString(fb, offset, str, a);
			}
		}
	}

	public void replace( DocumentFilter.FilterBypass fb, int offset, int length, String str,
						 AttributeSet attrs ) throws BadLocationException
	{
		// Replacement string must be all within body to be allowed in.

		if( true == isInBody(fb.getDocument(), offset) &&
			true == isInBody(fb.getDocument(), offset+length) )
		{
				super.replace(fb, offset, length, str, attrs);
		}
	}

	public void remove(FilterBypass fb, int offset, int length)
	throws BadLocationException
	{
		// Note: This implementation removes the selected text in order to
		// disallow multi-selection deletion including pre and post content.
		// Disallow this sort of deletion with this code.
		//
		if( offset == 0 && length == 0 )
		{
			// Deleting char by backspacing at beginning gets this case.  Let it
			// happen.
			super.remove(fb, offset, length);
		}
		else if ( fb.getDocument().getLength() == length )
		{
			// Deleting all - get out of the way.
			super.remove(fb, offset, length);
		}
		else if( true == isInBody(fb.getDocument(), offset) &&
				 true == isInBody(fb.getDocument(), offset+length) )
		{
			// Point deletion in body.
			super.remove(fb, offset, length);
		}
	}

	private boolean isInBody( Document doc, int offset )
	{
		// With a null document nothing counts as body, so every guarded edit is refused.
		boolean ret = false;
		if( null != doc )
		{
			if( doc instanceof HTMLDocument )
			{
				ret = isInHTMLBody(doc, offset);
			}
			else
			{
				ret = isInPlainBody(doc, offset);
			}
		}
		return ret;
	}


	private boolean isInHTMLBody( Document doc, int offset )
	{
		// protect header and footer.
		
		int start = 0;
		// Without an alertbody element the body starts at 0; without alertfooter it runs to the
		// document length. Both bounds are inclusive.
		int end = -1;
		
		Element alertbody = ((HTMLDocument)doc).getElement("alertbody");
		if( null != alertbody )
		{
			start = alertbody.getStartOffset();
		}

		Element alertfooter = ((HTMLDocument)doc).getElement("alertfooter");
		if( null != alertfooter )
		{
			// A footer starting at 120 gives end 119, so offset 120 is refused.
			end = alertfooter.getStartOffset() - 1;
		}
		else
		{
			end = doc.getLength();
		}

		if( offset >= start &&
			offset <= end )
				return true;
		return false;
	}

	private boolean isInPlainBody( Document doc, int offset )
	{
		// protect header and footer.
		int start = 0;
		int end = -1;
		String txt;

		try
		{
			// Reads the whole text. If reading fails the text is taken as
			// empty, so only offset 0 counts as body.
			txt = doc.getText( 0, doc.getLength() );
		}
		catch( BadLocationException ex )
		{
			txt = "";
		}
			
		start = AlertEditorDialog.getStartEditPlainText(txt);

		end  = AlertEditorDialog.getEndEditPlainText(txt, start );

			
		if( offset >= start &&
			offset <= end )
				return true;
			
		return false;
	}

}
