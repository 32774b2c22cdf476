/*
 * Turns reader output into a map of card fields. getTrck and getEMVTags decrypt hex data with a
 * key from getDEK, then read track or tag values from the clear text. Both hand track 2 text to
 * addInfoTR2, which splits it into card number, expiry and service code entries and re-encrypts
 * card and expiry with getPCIEncode. One map is passed along each call, so later steps add or
 * overwrite keys set earlier.
 */
package ru.fenvavo.cardreaderlib.socket.readerapi;

import java.util.HashMap;
import java.util.Map;

import ru.vassaev.core.util.Strings;

public class ROAMPADReaderAPIUniversal extends ReaderAPI {

	/**
	 * Builds "B"+pan+"D"+exp+"F", pads it with '0' to a multiple of 16 hex characters, encrypts
	 * the bytes with the given key and returns hex.
	 */
	public static String getPCIEncode(String pan, String exp, byte[] dek){
		String vdata = "B"+pan+"D"+exp+"F";
		int mod = vdata.length() % 16;
		// always pads, a full extra block when the length is already aligned
		mod = 16 - mod;
		// Example: a 16-digit pan and 4-digit exp give 23 characters, 23 % 16 = 7, so 9 zeros
		// bring it to 32 characters, which parse to 16 bytes.
		vdata = Strings.rpad(vdata, vdata.length()+mod, '0');
		byte[] pci_block = TDES_Enc_CBC(Strings.parseHexStr2Byte(vdata), dek);
		return Strings.toHexString(pci_block);
	}


	public static String getPCIEncode(String pan, String exp, String ksn, String bdk){
		String vdata = "B"+pan+"D"+exp+"F";
		int mod = vdata.length() % 16;
		mod = 16 - mod;
		vdata = Strings.rpad(vdata, vdata.length()+mod, '0');
		byte[] pci_block = TDES_Enc_CBC(Strings.parseHexStr2Byte(vdata), ROAMPADReaderAPIUniversal.getDEK(ksn, bdk));
		return Strings.toHexString(pci_block);
	}

	/**
	 * The same parsed bdk bytes feed generateIPEK and then generateDEK along with its result.
	 */
	public static byte[] getDEK(String ksn, String bdk) {
		byte[] bbdk = Strings.parseHexStr2Byte(bdk);
		byte[] ipek = generateIPEK(bbdk, Strings.parseHexStr2Byte(ksn));
		return generateDEK(bbdk, ipek);
	}

	public static String decrypt(String ksn, String bdk, String data) {
		
		byte[] dek = getDEK(ksn, bdk);

		int dataLen = data.length();
		if (dataLen >= 2){
			// a leading length byte is stripped when it matches the rest of the data
			String len = data.substring(0, 2);
			// Example: for 202 characters starting "64", 0x64 = 100 is above 96 and 100 * 2 equals
			// 200, so the first two characters are removed.
			int fullLen = Integer.parseInt(len, 16);
			if (fullLen > 96)
				if (fullLen * 2 == dataLen - 2)
					data = data.substring(2);
		}else data = null;
		
		// 16 hex characters make 8 bytes, so a length of 20 gets 12 zeros to reach 32.
		int mod = data.length() % 16;

		byte[] bret;
		if (mod > 0) {
			data = Strings.rpad(data, data.length() + (16 - mod), '0');
			bret = Strings.parseHexStr2Byte(data);
		} else {
			bret = Strings.parseHexStr2Byte(data);
		}
		return Strings.toHexString(TDES_Dec_CBC(bret, dek));
	}

	/**
	 * Метод парсинга строки для получения данных карты.
	 * 
	 * 
	 * 
	 * @param trk
	 *            - Строка для парсинга, заавнная в hex виде.
	 * @return возвращает параметры найденные в строке в виде таблицы
	 *         Map<String,String>.
	 *         KSN - текущий Key Serial Number.
	 *         TR2  - track2 с заменённым разделителем
	 *         TR2S - часть track2 после разделителя
	 *         MTR2 - маскированный track2 (=> Z)
	 *         NEW  - зашифрованные по DUKPT номер карты и срок действия
	 * @throws Exception
	 */

	public static Map<String, String> getTrck(String trk, String ksn,
			String bdk, String delim) throws Exception {

		Map<String, String> lst = new HashMap<String, String>();
		String tr2;
		String tr1;
		String tr56;

		tr2 = decrypt(ksn, bdk, trk);


		// A plain track starts with 'B' and has its 'D' before its 'F'; any other result is parsed
		// as tags, with tag 57 as track 2 and tag 56 as track 1 text.
		if (tr2 == null || tr2.indexOf('B')!=0 || tr2.indexOf('D') >= tr2.indexOf('F')) {
			lst = parseTags(tr2, lst);
			tr56 = lst.get("56");
			tr1 = lst.get("57");
			// Without tag 57 the map returns holding only the parsed tags.
			if (tr1 == null) return lst;
			if (tr1.indexOf("3B")==0){
				// A value starting with "3B" holds text bytes after that prefix; the text is cut
				// at the first '?'.
				tr1 = new String(Strings.parseHexStr2Byte(tr1.substring(2)));
				int ql;
				ql = tr1.indexOf('?');
				if (ql >= 0) tr1 = tr1.substring(0, ql);
			}
			tr1 = tr1.replace("=", "D");
			lst.put("57", tr1);
			
			if (tr56 != null){
				byte []data = Strings.parseHexStr2Byte(tr56);
				tr56 = new String(data, "us-ascii");
				// Text not starting "%B" has each byte raised by 0x20 and is decoded again.
				if (tr56.indexOf("%B")!=0) {
					for (int i = 0; i < data.length; i++) 
						data[i] += 0x20;
					tr56 = new String(data, "us-ascii");
				}
				int idx = tr56.indexOf('^');
				if (idx >=0) {
					int idx1 = tr56.indexOf('^', idx+1);
					// The holder name is taken between the first two '^', only when both exist.
					if (idx1 >=0) lst.put("HNM", tr56.substring(idx+1, idx1));
				}
				lst.put("56", tr56);
			}

		} else {
			// Takes the characters between the leading 'B' and the first 'F', e.g. "B4111D2512F00"
			// gives "4111D2512".
			tr1 = tr2.substring(1, tr2.indexOf('F'));
		}
		
		if (tr1.length() > 37)
			tr1 = tr1.substring(0, 37);
		lst = addInfoTR2(tr1, getDEK(ksn, bdk), delim, lst);
		lst.put("KSN", bdk);
		lst.put("MCARD", mask_card(lst.get("CARD")));
		return lst;
	}

	
	/**
	 * The key argument goes straight to getPCIEncode as its dek.
	 */
	public static Map<String, String> addInfoTR2(String tr2, byte[] bdk, String delim, Map<String, String> lst) {
		String tr2S;
		tr2S = tr2;
		int tmp = tr2S.indexOf('F');
		if (tmp > 0)
			tr2S = tr2S.substring(0, tmp);
		if (tr2S.length() > 37)
			tr2S = tr2S.substring(0, 37);
		tr2 = tr2S;
		tmp = tr2S.indexOf('D');

		// Needs four characters after 'D' for the expiry; otherwise TR2 and MTR2 are stored for an
		// empty track and no card keys are added.
		if (tmp > 0 && (tr2S.length() >= tmp + 5) ) {
			String card = tr2S.substring(0, tmp);
			lst.put("CARD", card);
			if (card.length() > 6) lst.put("BIN", card.substring(0, 6));
			String exp = tr2S.substring(tmp + 1, tmp + 5);
			lst.put("EXD", exp);
			lst.put("NEW", ROAMPADReaderAPIUniversal.getPCIEncode(card, exp, bdk));
			tr2S = tr2S.substring(tmp + 1);
			lst.put("TR2S", tr2S);
			if (tr2S.length() >= 7) {
				// The service code is the three characters after the expiry, e.g. "2512201" gives
				// "201".
				String sc = tr2S.substring(4, 7);
				lst.put("SC", sc);
				// The delimiter swap changes only TR2; TR2S still follows 'D'.
				if (delim != null && !"D".equals(delim))
				tr2 = tr2.replaceFirst("D", delim);

				// MANDATORY_CHIP is true when the first service code digit is 2 or 6;
				// MANDATORY_PIN when the third is 0, 3, 5, 6 or 7.
				if ("26".indexOf(sc.charAt(0)) >= 0) lst.put("MANDATORY_CHIP", "true");
				else	lst.put("MANDATORY_CHIP", "false");

				if ("03567".indexOf(sc.charAt(2)) >= 0) lst.put("MANDATORY_PIN", "true");
				else	lst.put("MANDATORY_PIN", "false");
				
			} else
				tr2 = "";
		} else
			tr2 = "";

		lst.put("TR2", tr2);
		lst.put("MTR2", ReaderAPI.mask_track(tr2));

		return lst;		
	}
	
    /**
     * Decrypts each fully present pair C2/C3, C0/C1 and C4/C5 and merges its tags into one map,
     * then derives card fields and builds P055 and M055 from the tags list.
     */
    public static Map<String, String> getEMVTags(String operation, String bdk, String tags, String delim) throws Exception {
		Map<String, String> lst;
		String value;
		
		lst = parseTags(operation);
		if (lst == null) return null;
		String c3 = Strings.getString(lst.get("C3"));
		String c2 = Strings.getString(lst.get("C2"));
		if (c3 != null && c2 != null) {
			lst = parseTags (decrypt(bdk, c2, c3), lst);
			for(Map.Entry<String, String> entry : lst.entrySet()) {
				System.out.println(entry.getKey());
			}
			
			// KSN ends up holding the last pair decrypted, so C4 wins over C0 and C0 over C2.
			lst.put("KSN", c2); 
		}
		

		String c1 = Strings.getString(lst.get("C1"));
		String c0 = Strings.getString(lst.get("C0"));
		if (c1 != null && c0 != null) {
			lst = parseTags (decrypt(bdk, c0, c1), lst);
			lst.put("KSN", c0); 
		}
		c1 = Strings.getString(lst.get("C5"));
		c0 = Strings.getString(lst.get("C4"));
		if (c1 != null && c0 != null) {
			lst = parseTags (decrypt(bdk, c0, c1), lst);
			lst.put("KSN", c0); 
		}
		c1 = lst.get("5A");
		if (c1 != null) {
			int idx;
			idx = c1.indexOf("F");
			if (idx >=0) c1 = c1.substring(0, idx);
			lst.put("CARD", c1);
		}
		
		value = Strings.getString(lst.get("57"));
		if (value != null){
			value=value.toUpperCase();
			int idx = value.indexOf('D');
			// Only a 'D' past index 12 counts as the separator; otherwise tag 57 stays as parsed.
			if (idx > 12){
				idx++;
				StringBuilder buf1 = new StringBuilder();
				buf1.append(value.substring(0, idx));
				// An odd index takes one more character so the loop reads whole pairs, e.g. 'D' at
				// 16 copies 17 characters, then one more, and pairs start at 18.
				if (idx % 2 != 0) {
					buf1.append(value.charAt(idx));
					idx++;
				}
				// keep digit pairs up to the first non-digit, or a digit followed by the 'F' filler
				while (idx < value.length()) {
					String hs = "0123456789";
					char ch1 = value.charAt(idx);
					char ch2 = value.charAt(idx+1);
					if (hs.indexOf(ch1) >= 0 && hs.indexOf(ch2) >= 0) {
						buf1.append(ch1).append(ch2);
						idx += 2;
					} else {
						if (hs.indexOf(ch1) >= 0 && ch2 == 'F') buf1.append(ch1).append(ch2);
						break;
					}
				}
				value = buf1.toString();
				lst.put("57", value);
				if (value.length() > 37) value=value.substring(0, 37);

				String ksn = lst.get("KSN");
				if (ksn != null) {
					lst = addInfoTR2 (value, getDEK(bdk, ksn), delim, lst);
					c1 = lst.get("CARD");
					
					if (c1 != null) {
						// Tag 5A is rewritten from CARD, padded with 'F' to even length.
						if (c1.length() % 2 !=0) lst.put("5A", c1+"F");
						else lst.put("5A", c1);
					}
				}
			}
		}
		lst.put("MCARD", mask_card(c1));
		// Null or empty TLV results leave P055 and M055 unset.
		String pck = buildTLV(tags, lst);
		if (pck != null && pck.length() > 0) lst.put("P055", pck);
		pck = buildMaskTLV(tags, lst);
		if (pck != null && pck.length() > 0) lst.put("M055", pck);
		
		value = lst.get("5F20");
		if (value != null) {
			byte []ch = Strings.parseHexStr2Byte(value);
			int len = ch.length;
			// trailing zero bytes are dropped, the first byte is always kept
			while (len >  1 && ch[len-1] == 0) len--;
			value = new String(ch, 0, len, "us-ascii");
			lst.put("HNM", value);
		}
		
		value = Strings.getString(lst.get("5F34"));
		if (value != null) {
			// Tag 5F34 is left-padded with '0' to three characters, e.g. "1" becomes "001".
			value = Strings.lpad(value, 3, '0');
			lst.put("P023", value);
		}	

		return lst;
    }
}
