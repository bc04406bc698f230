/*
 * Caps the length of a text document by cutting each insert down to the room that is left.
 */
package startup;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes no input past its limit of characters.
 */
public class PlainDocument2 extends PlainDocument
{
	private static final long	serialVersionUID	= -5130946428396224807L;

	private int					limit;

	public PlainDocument2(int limit)
	{
		this.limit = limit;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
			return;
		// Room is counted from the whole length, not from the offset. For example, with limit 10
		// and length 8, inserting "abcd" keeps only "ab".
		int room = limit - getLength();
		if (room <= 0)
			return;
		if (str.length() > room)
			str = str.substring(0, room);
		super.insertString(offs, str, a);
	}
}
