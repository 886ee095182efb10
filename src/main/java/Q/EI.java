package Q;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/** Decrypts a BIFF8 workbook stream encrypted with RC4 or CryptoAPI RC4 (FILEPASS), keyed per 1024-byte block of the stream. */
public class EI
{
	public int		m_eCipher;			// 1 RC4
	public String	m_strPassword;
	private final MessageDigest	m_md;
	private final byte[]	m_key;		// RC4: first 5 bytes of the password hash; CryptoAPI: hash of salt and password
	private final int		m_nKeyLen;	// bytes of a block hash that make the block key
	private final byte[]	m_s	= new byte[256];
	private int		m_i, m_j;
	private int		m_nPos;				// stream position of the next byte

	/**
	 * Reads the FILEPASS body (len bytes at off of buf, stream position pos) and checks the password,
	 * the default one when password is null.
	 */
	EI(ZI.IC group, int pos, byte[] buf, int off, int len, String password) throws Exception
	{
		m_eCipher = buf[off];
		int major = buf[off + 2];
		// Only cipher 1 with a major version of 1 to 4 is read; anything else throws RC.
		if (m_eCipher != 1 || major < 1 || major > 4)
			throw new ZI.RC();
		m_strPassword = password == null ? "VelvetSweatshop" : password;
		byte[] pw = m_strPassword.getBytes(StandardCharsets.UTF_16LE);
		int salt = off + 6, hash = salt + 32;
		// Version 1: MD5 of the password, then 16 rounds of its first 5 bytes and the 16-byte
		// salt, cut to a 5-byte key.
		if (major == 1)
		{
			m_md = MessageDigest.getInstance("MD5");
			byte[] h = m_md.digest(pw);
			for (int i = 0; i < 16; i++)
			{
				m_md.update(h, 0, 5);
				m_md.update(buf, salt, 16);
			}
			m_key = Arrays.copyOf(m_md.digest(), 5);
			m_nKeyLen = 16;
		}
		else
		{
			// CryptoAPI: header size, header (key size in bits at 16), salt size, salt, verifier, hash size, hash
			salt = off + 18 + getInt(buf, off + 10);
			// 16 bytes of salt, 16 of verifier and the 4-byte hash size come before the hash: 36
			// bytes.
			hash = salt + 36;
			m_md = MessageDigest.getInstance("SHA-1");
			m_md.update(buf, salt, 16);
			m_key = m_md.digest(pw);
			int bits = getInt(buf, off + 30);
			// A key size of 0 stands for 40 bits, 5 bytes.
			m_nKeyLen = bits == 0 ? 5 : bits / 8;
		}
		int n = m_md.getDigestLength();
		byte[] v = new byte[16 + n];
		System.arraycopy(buf, salt + 16, v, 0, 16);
		System.arraycopy(buf, hash, v, 16, n);
		// The verifier and its hash decrypt as one run of stream bytes with block 0's key; m_nPos
		// counts them.
		for (int i = 0; i < v.length; i++)
			v[i] ^= next();
		m_md.update(v, 0, 16);
		// The password is right only when the hash of the decrypted verifier equals the decrypted
		// hash.
		if (!Arrays.equals(m_md.digest(), 0, n, v, 16, 16 + n))
			throw new ZI.RC();
		// Restarts at block 0 and moves past the record body, so the next decrypted byte lines up
		// with stream position pos + len.
		m_nPos = 0;
		cycle(pos + len);
	}

	private static int getInt(byte[] b, int at)
	{
		return b[at] & 255 | (b[at + 1] & 255) << 8 | (b[at + 2] & 255) << 16 | b[at + 3] << 24;
	}

	private void block(int n)
	{
		m_md.update(m_key);
		// m_key and then the block number, little-endian, are hashed as one message; digest also
		// resets m_md for the next block.
		byte[] k = Arrays.copyOf(m_md.digest(new byte[]{(byte)n, (byte)(n >> 8), (byte)(n >> 16), (byte)(n >> 24)}), m_nKeyLen);
		// a 40-bit CryptoAPI key is padded with zeros to 128 bits
		if (m_nKeyLen == 5)
			k = Arrays.copyOf(k, 16);
		for (int i = 0; i < 256; i++)
			m_s[i] = (byte)i;
		for (int i = 0, j = 0; i < 256; i++)
		{
			// Java bytes are signed, but & 255 gives the same index as unsigned addition mod 256.
			j = j + m_s[i] + k[i % k.length] & 255;
			byte t = m_s[i];
			m_s[i] = m_s[j];
			m_s[j] = t;
		}
		m_i = m_j = 0;
	}

	/** The next key byte; each 1024-byte block of the stream has its own key. */
	private byte next()
	{
		// At each block start the key changes and the RC4 state starts over.
		if ((m_nPos & 1023) == 0)
			block(m_nPos >> 10);
		m_nPos++;
		m_i = m_i + 1 & 255;
		m_j = m_j + m_s[m_i] & 255;
		byte t = m_s[m_i];
		m_s[m_i] = m_s[m_j];
		m_s[m_j] = t;
		return m_s[m_s[m_i] + m_s[m_j] & 255];
	}

	/** Moves the stream position by n bytes, back or forth. */
	public void cycle(int n)
	{
		int p = m_nPos + n;
		// Moving back, or into another block, restarts at that block's start and runs the
		// keystream forward. Example: from 1000 by +100 jumps to 1024, rekeys, then steps 76
		// bytes.
		if (n < 0 || p >> 10 != m_nPos >> 10)
			m_nPos = p & -1024;
		while (m_nPos < p)
			next();
	}

	/** Decrypts the bytes from index from up to index to of b, the next bytes of the stream. */
	public void decrypt(byte[] b, int from, int to)
	{
		// Bytes must come in stream order; skipped bytes go through cycle to keep the keystream in
		// step.
		for (; from < to; from++)
			b[from] ^= next();
	}
}
