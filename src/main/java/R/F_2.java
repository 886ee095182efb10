/*
 * Decodes a differential format from the record reader into six part objects. A 32-bit flags word
 * read first decides which parts follow, always in the order number, font, alignment, border,
 * pattern, protection. Its low bits mark single members as not included. Members left null stay
 * unset, and each present part except the number sets its m_bSet flag.
 */
package R;

import N.SZ;
import Q.II_2;

import java.io.IOException;

/** A differential format (DXFN) read from the record: its number, font, alignment, border, pattern and protection parts. */
public class F_2
{
	public final J_2	dxfnum		= new J_2();
	public final D_2	dxffntd		= new D_2();
	public final C_2	dxfalc		= new C_2();
	public final B_2	dxfbdr		= new B_2();
	public final E_2	dxfpat		= new E_2();
	public final G_2	dxfprot		= new G_2();

	public F_2(II_2 r)
		throws ZI.RC, IOException
	{
		int ninch	= r.getInt();	// bits set for members that are not included, then the parts present
		int user	= r.getWord();
		// Bit 0x2000000 means a number part follows. Bit 0 of the user word picks a custom format
		// string over a built-in index.
		if ((ninch & 0x2000000) != 0)
		{
			if ((user & 1) != 0)
			{
				r.getWord();
				String text = r.readString();
				// With 0x80000 set, the string is still read to keep the stream position, but it
				// is dropped.
				if ((ninch & 0x80000) == 0)
					(dxfnum.ifmt = new ZI.LS(0, false)).parse(r.m_book.getGroup(), new ZI.R_2(text), null, null);
			}
			else
			{
				// Built-in form: one byte is skipped, then the index byte goes to makeValueFormat.
				r.skip(1);
				int ifmt = r.get();
				if ((ninch & 0x80000) == 0)
					dxfnum.ifmt = r.m_book.makeValueFormat(ifmt, 0, true);
			}
		}
		if ((ninch & 0x4000000) != 0)
		{
			D_2 f = dxffntd;
			f.m_bSet = true;
			r.skip(64);
			int height	= r.getInt();
			int ts		= r.getInt();
			int bls		= r.getWord();
			r.skip(2);
			int uls		= r.get();
			r.skip(3);
			int icv		= r.getInt();
			r.skip(4);
			int tsNinch	= r.getInt();
			r.skip(4);
			// A zero in each of these words means the underline and weight read above are
			// included.
			boolean ulsSet	= r.getInt() == 0;
			boolean blsSet	= r.getInt() == 0;
			r.skip(14);
			if (height != -1)
				f.stxp.twpHeight = height;
			if ((tsNinch & 2) == 0)
				f.stxp.ts.ftsItalic = (ts & 2) != 0;
			if ((tsNinch & 0x80) == 0)
				f.stxp.ts.ftsStrikeout = (ts & 0x80) != 0;
			// A weight above 400 counts as bold, so 400 gives false and 700 gives true.
			if (blsSet)
				f.stxp.bls = bls > 400;
			if (ulsSet)
				f.stxp.uls = uls;
			// A negative color index leaves the font color unset.
			if (icv >= 0)
				f.icvFore = color(icv, 0);
		}
		if ((ninch & 0x8000000) != 0)
		{
			C_2 a = dxfalc;
			a.m_bSet = true;
			int w1 = r.getWord();
			int w2 = r.getWord();
			r.skip(4);
			if ((ninch & 1) == 0)
				a.alc = w1 & 7;
			if ((ninch & 2) == 0)
				a.alcv = w1 >> 4 & 7;
			if ((ninch & 4) == 0)
				a.fWrap = (w1 & 8) != 0;
			if ((ninch & 8) == 0)
				a.trot = w1 >> 8 & 0xff;
			if ((ninch & 0x20) == 0)
				a.cIndent = w2 & 15;
			if ((ninch & 0x40) == 0)
				a.fShrinkToFit = (w2 & 0x10) != 0;
			// ninch >= 0 means bit 31 is clear, which is what marks the reading order as included.
			if (ninch >= 0)
				a.iReadingOrder = w2 >> 6 & 3;
		}
		if ((ninch & 0x10000000) != 0)
		{
			B_2 b = dxfbdr;
			b.m_bSet = true;
			// d1 packs 4-bit line styles for left, right, top and bottom from bit 0, then the left
			// and right colors at bits 16 and 23. For example, d1 = 0x21 gives a left style of 1
			// and a right style of 2.
			int d1 = r.getInt();
			int d2 = r.getInt();
			if ((ninch & 0x400) == 0)
			{
				b.dgLeft = d1 & 15;
				b.icvLeft = color(d1 >> 16 & 0x7f, 0);
			}
			if ((ninch & 0x800) == 0)
			{
				b.dgRight = d1 >> 4 & 15;
				b.icvRight = color(d1 >> 23 & 0x7f, 0);
			}
			if ((ninch & 0x1000) == 0)
			{
				b.dgTop = d1 >> 8 & 15;
				b.icvTop = color(d2 & 0x7f, 0);
			}
			if ((ninch & 0x2000) == 0)
			{
				b.dgBottom = d1 >> 12 & 15;
				b.icvBottom = color(d2 >> 7 & 0x7f, 0);
			}
			// The diagonal style and color are read unless both diagonal bits, 0x4000 and 0x8000,
			// are set.
			if ((ninch & 0xc000) != 0xc000)
			{
				b.dgDiag = d2 >> 21 & 15;
				b.icvDiag = color(d2 >> 14 & 0x7f, 0);
			}
			if ((ninch & 0x4000) == 0 && (d1 & 0x40000000) != 0)
				b.bitDiagDown = true;
			// d1 < 0 tests bit 31, the up-diagonal flag.
			if ((ninch & 0x8000) == 0 && d1 < 0)
				b.bitDiagUp = true;
		}
		if ((ninch & 0x20000000) != 0)
		{
			E_2 p = dxfpat;
			p.m_bSet = true;
			int w1 = r.getWord();
			int w2 = r.getWord();
			if ((ninch & 0x10000) == 0)
				p.fls = w1 >> 10 & 0x3f;
			if ((ninch & 0x20000) == 0)
				p.icvForeground = color(w2 & 0x7f, 0);
			if ((ninch & 0x40000) == 0)
				p.icvBackground = color(w2 >> 7 & 0x7f, 1);
		}
		if ((ninch & 0x40000000) != 0)
		{
			G_2 p = dxfprot;
			p.m_bSet = true;
			int w = r.getWord();
			if ((ninch & 0x100) == 0)
				p.fLocked = (w & 1) != 0;
			if ((ninch & 0x200) == 0)
				p.fHidden = (w & 2) != 0;
		}
	}

	/**
	 * Passes the index and def through II_2.fixClr; the pattern background uses 1 as its default,
	 * and all other colors use 0.
	 */
	private static SZ color(int icv, int def)
	{
		return new SZ(II_2.fixClr(icv, def));
	}
}
