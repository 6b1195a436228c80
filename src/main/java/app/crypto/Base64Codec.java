/*
 * Turns bytes into Base64 text with '=' padding and a line feed after every 76 output characters,
 * and turns Base64 bytes back, skipping line feeds, carriage returns, spaces and tabs. Decode
 * returns null as soon as it meets any other character outside the alphabet.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

	private Base64Codec() {
	}

	public static String encode(byte[] data, String charset)
			throws UnsupportedEncodingException {
		// The buffer is the rounded-down 4/3 size, plus one slot per 76-character line and 3 spare
		// for the tail group. For 10 input bytes: 13 + 0 + 3 = 16, which fits 3 full groups (12
		// chars) and one padded group (4 chars).
		int estimatedLength = data.length * 4 / 3;
		byte[] bb = new byte[(estimatedLength + (estimatedLength / 76 + 3))];
		int fullLength = data.length - data.length % 3;
		int pos = 0;
		int lineCount = 0;

		// break into chunks of 76 characters, with a linefeed at the end
		for (int i = 0; i < fullLength; i += 3) {
			int b0 = data[i] & 0xFF;
			int b1 = data[i + 1] & 0xFF;
			int b2 = data[i + 2] & 0xFF;
			bb[(pos++)] = ALPHABET[(b0 >> 2)]; // c1
			bb[(pos++)] = ALPHABET[((b0 << 4 | b1 >> 4) & 0x3F)]; // c2
			bb[(pos++)] = ALPHABET[((b1 << 2 | b2 >> 6) & 0x3F)]; // c3
			bb[(pos++)] = ALPHABET[(b2 & 0x3F)]; // c4
			// pos minus lineCount counts Base64 characters only, leaving out the feeds already
			// written. So a feed goes in after every 19 groups.
			if ((pos - lineCount) % 76 == 0 && pos != 0) {
				bb[(pos++)] = 10; // '\n'
				lineCount++;
			}
		}

		// one or two bytes left at the end?
		switch (data.length % 3) {
		// One leftover byte gives two characters, its top six bits and then its low two bits moved
		// to the top of a sextet, followed by two '='.
		case 1:
			int b0 = data[fullLength] & 0xFF;
			bb[(pos++)] = ALPHABET[(b0 >> 2)];
			bb[(pos++)] = ALPHABET[(b0 << 4 & 0x3F)];
			bb[(pos++)] = 61; // '='
			bb[(pos++)] = 61; // '='
			break;
		case 2:
			b0 = data[fullLength] & 0xFF;
			int b1 = data[(fullLength + 1)] & 0xFF;
			bb[(pos++)] = ALPHABET[(b0 >> 2)];
			bb[(pos++)] = ALPHABET[((b0 << 4 | b1 >> 4) & 0x3F)];
			bb[(pos++)] = ALPHABET[(b1 << 2 & 0x3F)];
			bb[(pos++)] = 61; // '='
			break;
		}
		return new String(bb, 0, pos, charset);
	}

	public static byte[] decode(byte[] encBytes) {
		return decode(encBytes, encBytes.length);
	}

	public static byte[] decode(byte[] encBytes, int encLength) {
		// Every 4 characters give at most 3 bytes, so this is an upper bound. It can be larger
		// than needed, because line feeds are counted too. Fewer than 4 characters give an empty
		// array.
		int len = encLength / 4 * 3;

		if (len == 0)
			return new byte[0];
		byte[] b3Bytes = new byte[len];
		int pad = 0;
		// strip trailing whitespace and count the '=' padding
		for (; encBytes[encLength - 1] == 10 || encBytes[(encLength - 1)] == 13
				|| encBytes[(encLength - 1)] == 32 || encBytes[(encLength - 1)] == 9
				|| encBytes[(encLength - 1)] == 61; encLength--) // '='
			if (encBytes[(encLength - 1)] == 61)
				pad++; // '='
		int x = 0;
		int charCount = 0;
		int j = 0;

		for (int i = 0; i < encLength; i++) {
			int iByte = encBytes[i];
			int nextb;
			if ((iByte == 10) || (iByte == 13) || (iByte == 32) || (iByte == 9)) {
				continue;
			}
			// 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 (97 - 71 = 26), and '0'-'9' to 52-61 (48 + 4 =
			// 52).
			if ((iByte >= 65) && (iByte <= 90))
				nextb = iByte - 65;
			else if ((iByte >= 97) && (iByte <= 122))
				nextb = iByte - 71;
			else if ((iByte >= 48) && (iByte <= 57))
				nextb = iByte + 4;
			else if (iByte == 43)
				nextb = 62;
			else if (iByte == 47)
				nextb = 63;
			else {
				return null;
			}
			// x keeps collecting sextets. After every fourth character only its low 24 bits are
			// read, as three bytes.
			x = x << 6 | (byte) nextb;
			if (charCount % 4 == 3) {
				b3Bytes[j++] = ((byte) ((0xFF0000 & x) >> 16));
				b3Bytes[j++] = ((byte) ((0xFF00 & x) >> 8));
				b3Bytes[j++] = ((byte) (x & 0xFF));
			}
			charCount++;
		}

		// Shifting left by 6 per '=' lines the leftover sextets up into 24 bits again. For "QQ==",
		// pad is 2 and x is 16<<6|16 = 1040. 1040<<12 is 0x410000, which gives the single byte
		// 0x41.
		if (pad > 0) {
			int n = x << pad * 6;
			b3Bytes[j++] = ((byte) ((0xFF0000 & n) >> 16));
			if (pad == 1)
				b3Bytes[j++] = ((byte) ((0xFF00 & n) >> 8));
		}

		byte[] ret = new byte[j];
		System.arraycopy(b3Bytes, 0, ret, 0, j);
		return ret;
	}

}
