/*
 * Builds a short random string from a table of strings that is filled once, when the class loads,
 * and then shared by every caller. The static initializer fills the integer table K first and the
 * string table M second, because M's size and every slot index come from K. Each M entry is
 * produced by one of three decoders: two Base64-plus-Cipher routines that print failures and yield
 * null, and an XOR routine with no catch. assembleText copies most of M into a working array, then
 * picks entries at random, changes their case at random, and joins them under a random length cap.
 * When the cap is exceeded it cuts the text and may pad it with random digits; toTitleCase serves
 * one of the case choices.
 */
package app.quest.dwarfcannon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static state, so the tables are built once per class loader and read by every call to
 * assembleText.
 */
public class TextCodec {
    /**
     * Decoded string table, sized K[167] and indexed only through K values; an entry is null when
     * cipher or decryptDes caught an exception for it.
     */
    private static String[] M;
    /**
     * 168 integer constants fixed at class load and used as array indices, array sizes, loop
     * bounds and the mode passed to Cipher.init.
     */
    private static int[] K;

    // Joins random words from the table, then trims the result and may pad it with random digits.
    public static String assembleText() {
        // The working array has K[2] slots, and each K value used as an index below must be
        // smaller than K[2] or the copy throws ArrayIndexOutOfBoundsException; slot K[2] of M is
        // read separately as the starting text and is not copied.
        String[] strings = new String[K[2]]; 
        strings[K[1]] = M[K[1]]; 
        strings[K[0]] = M[K[0]]; 
        strings[K[3]] = M[K[3]]; 
        strings[K[4]] = M[K[4]]; 
        strings[K[5]] = M[K[5]]; 
        strings[K[6]] = M[K[6]]; 
        strings[K[7]] = M[K[7]]; 
        strings[K[8]] = M[K[8]];
        strings[K[9]] = M[K[9]]; 
        strings[K[10]] = M[K[10]];
        strings[K[11]] = M[K[11]]; 
        strings[K[12]] = M[K[12]]; 
        strings[K[13]] = M[K[13]];
        strings[K[14]] = M[K[14]]; 
        strings[K[15]] = M[K[15]]; 
        strings[K[16]] = M[K[16]]; 
        strings[K[17]] = M[K[17]];
        strings[K[18]] = M[K[18]]; 
        strings[K[19]] = M[K[19]]; 
        strings[K[20]] = M[K[20]]; 
        strings[K[21]] = M[K[21]];
        strings[K[22]] = M[K[22]]; 
        strings[K[23]] = M[K[23]];
        strings[K[24]] = M[K[24]]; 
        strings[K[25]] = M[K[25]]; 
        strings[K[26]] = M[K[26]];
        strings[K[27]] = M[K[27]];
        strings[K[28]] = M[K[28]]; 
        strings[K[29]] = M[K[29]]; 
        strings[K[30]] = M[K[30]];
        strings[K[31]] = M[K[31]]; 
        strings[K[32]] = M[K[32]];
        strings[K[33]] = M[K[33]]; 
        strings[K[34]] = M[K[34]]; 
        strings[K[35]] = M[K[35]];
        strings[K[36]] = M[K[36]]; 
        strings[K[37]] = M[K[37]];
        strings[K[38]] = M[K[38]]; 
        strings[K[39]] = M[K[39]]; 
        strings[K[40]] = M[K[40]];
        strings[K[41]] = M[K[41]]; 
        strings[K[42]] = M[K[42]];
        strings[K[43]] = M[K[43]]; 
        strings[K[44]] = M[K[44]];
        strings[K[45]] = M[K[45]]; 
        strings[K[46]] = M[K[46]];
        strings[K[47]] = M[K[47]]; 
        strings[K[48]] = M[K[48]];
        strings[K[49]] = M[K[49]]; 
        strings[K[50]] = M[K[50]]; 
        strings[K[51]] = M[K[51]];
        strings[K[52]] = M[K[52]]; 
        strings[K[53]] = M[K[53]]; 
        strings[K[54]] = M[K[54]]; 
        strings[K[55]] = M[K[55]];
        strings[K[56]] = M[K[56]]; 
        strings[K[57]] = M[K[57]];
        strings[K[58]] = M[K[58]]; 
        strings[K[59]] = M[K[59]];
        strings[K[60]] = M[K[60]]; 
        strings[K[61]] = M[K[61]];
        strings[K[62]] = M[K[62]]; 
        strings[K[63]] = M[K[63]];
        strings[K[64]] = M[K[64]]; 
        strings[K[65]] = M[K[65]]; 
        strings[K[66]] = M[K[66]];
        strings[K[67]] = M[K[67]]; 
        strings[K[68]] = M[K[68]];
        strings[K[69]] = M[K[69]]; 
        strings[K[70]] = M[K[70]]; 
        strings[K[71]] = M[K[71]];
        strings[K[72]] = M[K[72]]; 
        strings[K[73]] = M[K[73]];
        strings[K[74]] = M[K[74]]; 
        strings[K[75]] = M[K[75]]; 
        strings[K[76]] = M[K[76]];
        strings[K[77]] = M[K[77]];
        strings[K[78]] = M[K[78]]; 
        strings[K[79]] = M[K[79]]; 
        strings[K[80]] = M[K[80]];
        strings[K[81]] = M[K[81]]; 
        strings[K[82]] = M[K[82]];
        strings[K[83]] = M[K[83]]; 
        strings[K[84]] = M[K[84]];
        strings[K[85]] = M[K[85]]; 
        strings[K[86]] = M[K[86]];
        strings[K[87]] = M[K[87]]; 
        strings[K[88]] = M[K[88]];
        strings[K[89]] = M[K[89]]; 
        strings[K[90]] = M[K[90]];
        strings[K[91]] = M[K[91]]; 
        strings[K[92]] = M[K[92]];
        strings[K[93]] = M[K[93]]; 
        strings[K[94]] = M[K[94]];
        strings[K[95]] = M[K[95]]; 
        strings[K[96]] = M[K[96]];
        strings[K[97]] = M[K[97]]; 
        strings[K[98]] = M[K[98]];
        strings[K[99]] = M[K[99]]; 
        strings[K[100]] = M[K[100]];
        strings[K[101]] = M[K[101]]; 
        strings[K[102]] = M[K[102]];
        strings[K[103]] = M[K[103]]; 
        strings[K[104]] = M[K[104]];
        strings[K[105]] = M[K[105]]; 
        strings[K[106]] = M[K[106]];
        strings[K[107]] = M[K[107]]; 
        strings[K[108]] = M[K[108]];
        strings[K[109]] = M[K[109]]; 
        strings[K[110]] = M[K[110]];
        strings[K[111]] = M[K[111]]; 
        strings[K[112]] = M[K[112]];
        strings[K[113]] = M[K[113]]; 
        strings[K[114]] = M[K[114]];
        strings[K[115]] = M[K[115]]; 
        strings[K[116]] = M[K[116]];
        strings[K[117]] = M[K[117]]; 
        strings[K[118]] = M[K[118]];
        strings[K[119]] = M[K[119]]; 
        strings[K[120]] = M[K[120]];
        strings[K[121]] = M[K[121]]; 
        strings[K[122]] = M[K[122]];
        strings[K[123]] = M[K[123]]; 
        strings[K[124]] = M[K[124]];
        strings[K[125]] = M[K[125]]; 
        strings[K[126]] = M[K[126]]; 
        strings[K[127]] = M[K[127]];
        strings[K[128]] = M[K[128]]; 
        strings[K[129]] = M[K[129]];
        strings[K[130]] = M[K[130]]; 
        strings[K[131]] = M[K[131]]; 
        strings[K[132]] = M[K[132]];
        strings[K[133]] = M[K[133]]; 
        strings[K[134]] = M[K[134]];
        strings[K[135]] = M[K[135]]; 
        strings[K[136]] = M[K[136]];
        strings[K[137]] = M[K[137]]; 
        strings[K[138]] = M[K[138]]; 
        strings[K[139]] = M[K[139]];
        strings[K[140]] = M[K[140]]; 
        strings[K[141]] = M[K[141]];
        strings[K[142]] = M[K[142]]; 
        strings[K[143]] = M[K[143]]; 
        strings[K[144]] = M[K[144]];
        strings[K[145]] = M[K[145]]; 
        strings[K[146]] = M[K[146]];
        strings[K[147]] = M[K[147]]; 
        strings[K[148]] = M[K[148]];
        strings[K[149]] = M[K[149]]; 
        strings[K[150]] = M[K[150]];
        strings[K[151]] = M[K[151]]; 
        strings[K[152]] = M[K[152]]; 
        strings[K[153]] = M[K[153]];
        strings[K[154]] = M[K[154]]; 
        strings[K[155]] = M[K[155]];
        strings[K[156]] = M[K[156]]; 
        strings[K[157]] = M[K[157]]; 
        strings[K[158]] = M[K[158]];
        strings[K[159]] = M[K[159]]; 
        strings[K[160]] = M[K[160]];
        strings[K[161]] = M[K[161]]; 
        strings[K[162]] = M[K[162]];
        strings[K[163]] = M[K[163]];
        strings[K[164]] = M[K[164]];
        strings[K[165]] = M[K[165]]; 
        strings[K[166]] = M[K[166]];
        // count is the exclusive upper bound of the loop counter and length is the character cap
        // on the joined text; both are drawn by RandomUtil from the given bounds.
        int count = RandomUtil.randomInt(2.0d, 3.0d);
        int length = RandomUtil.randomInt(8.0d, 12.0d);
        // Starts from the one M entry that was not copied into the working array, so that entry
        // always begins the text unless a later cut removes it.
        String text = M[K[2]];
        // Counts from K[1] while below count, so the number of picked words is count minus K[1].
        for (int i = K[1]; isLessThan(i, count); i++) {
            // K[0] is the length of a one-character string, which is 1, so the upper bound passed
            // is the last valid index of the array.
            String word = strings[RandomUtil.randomInt(0.0d, strings.length - K[0])];
            // Only draws of 0, 1 and 2 change the word; any other value, including 3 and 4, falls
            // to default and leaves it as stored.
            switch (RandomUtil.randomInt(0.0d, 4.0d)) {
                case 2:
                    word = toTitleCase(word);
                    break;
                case 0:
                    word = word.toLowerCase();
                    break;
                case 1:
                    word = word.toUpperCase();
                    break;
                default:
                    break;
            }
            // Appends only when the joined length stays within the cap; for example, text of 5
            // chars plus a word of 4 gives 9, which fits a cap of 10, while a word of 7 gives 12
            // and sends the word to the cutting branch.
            if (isAtMost(text.length() + word.length(), length)) {
                text = text + word;
            } else {
                // The overflowing word is still joined before cutting, so part of it can survive
                // in the result.
                String trimmed;
                // A coin flip compared with K[0]: a match cuts the joined text from index K[1] up
                // to the cap, with no padding.
                if (isEqual(RandomUtil.randomInt(0.0d, 1.0d), K[0])) {
                    trimmed = (text + word).substring(K[1], length);
                } else {
                    // The other branch cuts at a random point between 9 and the cap and then adds
                    // one random digit for each step from mid up to K[13], so a smaller cut
                    // receives more digits and no digits are added when mid is already at or past
                    // K[13].
                    int mid = RandomUtil.randomInt(9.0d, length);
                    trimmed = (text + word).substring(K[1], mid);
                    for (int j = mid; isLessThan(j, K[13]); j++) {
                        if (isEqual(RandomUtil.randomInt(0.0d, 1.0d), K[0])) {
                            // Concatenating the int appends its decimal form, so each step adds
                            // the digit text on the right, or on the left in the else branch.
                            trimmed = trimmed + RandomUtil.randomInt(0.0d, 9.0d);
                        } else {
                            trimmed = RandomUtil.randomInt(0.0d, 9.0d) + trimmed;
                        }
                    }
                }
                // The loop keeps running after a cut, so later words can still be appended to the
                // cut text if they fit under the cap.
                text = trimmed;
            }
        }
        return text;
    }

    /**
     * Lets boolean tests be written as ints: callers map true to 1 and false to 0 before calling.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Strict comparison, used for both loop bounds in assembleText.
     */
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Used for the coin flips, which compare a random draw with K[0].
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Guards toTitleCase against a null argument before input.isEmpty() is called.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Inclusive comparison, so text exactly as long as the cap still counts as fitting.
     */
    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    static {
        // initConstants must run before initStrings, since initStrings reads K for M's size and
        // every slot index; reversing them would make the first K access throw
        // NullPointerException.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        K = new int[168];
        // The length of a one-character string gives 1; toTitleCase uses this value as its
        // start-of-word flag.
        K[0] = " ".length();
        // Each entry is a constant expression evaluated once here; changing any entry moves every
        // index, size, bound or mode that reads it.
        K[1] = (0x92 ^ 0xAA ^ (0x9 ^ 0x17)) & (35 + 156 - 153 + 126 ^ 83 + 116 - 105 + 36 ^ -" ".length());
        K[2] = 143 + 63 - 72 + 32;
        K[3] = "  ".length();
        K[4] = "   ".length();
        K[5] = 42 + 28 - 60 + 163 ^ 149 + 95 - 115 + 40;
        K[6] = 0xAA ^ 0xAF;
        K[7] = 0x7B ^ 0x26 ^ (0xFC ^ 0xA7);
        K[8] = 16 + 92 - -3 + 66 ^ 77 + 156 - 129 + 78;
        K[9] = 0x7C ^ 0x3D ^ (0x1B ^ 0x52);
        K[10] = 0x5C ^ 0x2C ^ (0x56 ^ 0x2F);
        K[11] = 0xF6 ^ 0xBD ^ (0xF1 ^ 0xB0);
        K[12] = 32 + 115 - 65 + 99 ^ 88 + 121 - 127 + 108;
        K[13] = 0x48 ^ 0x26 ^ (0x71 ^ 0x13);
        K[14] = 0x72 ^ 0x7F;
        K[15] = 0xCE ^ 0xC0;
        K[16] = 0x72 ^ 0x7D;
        K[17] = 0x74 ^ 0x49 ^ (0x3B ^ 0x16);
        K[18] = 0xE6 ^ 0x88 ^ 25 + 94 - 31 + 39;
        K[19] = 0x9B ^ 0xB6 ^ (0x52 ^ 0x6D);
        K[20] = 0xB3 ^ 0xA0;
        K[21] = 0x77 ^ 1 ^ (0xC4 ^ 0xA6);
        K[22] = 56 + 116 - 20 + 23 ^ 70 + 42 - 93 + 167;
        K[23] = 80 + 74 - 138 + 113 ^ 50 + 73 - 60 + 88;
        K[24] = 0x49 ^ 0x5E;
        K[25] = 0x62 ^ 0x7A;
        K[26] = 0x48 ^ 0x30 ^ (0xC9 ^ 0xA8);
        K[27] = 0x27 ^ 0x3D;
        K[28] = 0xBC ^ 0xA7;
        K[29] = 0x72 ^ 0x6E;
        K[30] = 58 + 68 - 53 + 76 ^ 103 + 3 - 22 + 52;
        K[31] = 0xDD ^ 0xC3;
        K[32] = 53 + 156 - 105 + 53 ^ 24 + 121 - 40 + 25;
        K[33] = 0x95 ^ 0xAE ^ (0x57 ^ 0x4C);
        K[34] = 106 + 95 - 101 + 34 ^ 65 + 91 - 28 + 39;
        K[35] = 0x33 ^ 0x5F ^ (0x3C ^ 0x72);
        K[36] = 0x76 ^ 0x55;
        K[37] = 0x79 ^ 0x5D;
        K[38] = 0x24 ^ 1;
        K[39] = 108 + 149 - 123 + 50 ^ 95 + 3 - 81 + 141;
        K[40] = 112 + 77 - 115 + 90 ^ 37 + 93 - 124 + 125;
        K[41] = 96 + 42 - 135 + 235 ^ 106 + 76 - 178 + 194;
        K[42] = 37 + 115 - 26 + 2 ^ 6 + 3 - -95 + 65;
        K[43] = 0x3F ^ 0x15;
        K[44] = 0x5D ^ 0x76;
        K[45] = 0x75 ^ 0x59;
        K[46] = 0x60 ^ 0x4D;
        K[47] = 0x4B ^ 0x67 ^ "  ".length();
        K[48] = 0x3A ^ 0x15;
        K[49] = 0xAC ^ 0x9C;
        K[50] = 0x51 ^ 0xA ^ (0x18 ^ 0x72);
        K[51] = 125 + 104 - 216 + 124 ^ 184 + 131 - 271 + 143;
        K[52] = 0x2 ^ 0x31;
        K[53] = 0x57 ^ 0x38 ^ (0xD7 ^ 0x8C);
        K[54] = 0x0 ^ 0x3F ^ (0xA9 ^ 0xA3);
        K[55] = 0x60 ^ 0x56;
        K[56] = 190 + 223 - 252 + 86 ^ 149 + 1 - 104 + 146;
        K[57] = 0xFC ^ 0xC4;
        K[58] = 128 + 83 - 169 + 143 ^ 87 + 125 - 88 + 4;
        K[59] = 0xBD ^ 0x87;
        K[60] = 0x25 ^ 0x1E;
        K[61] = 0x5C ^ 0x4A ^ (0x32 ^ 0x18);
        K[62] = "  ".length() ^ (0x5A ^ 0x65);
        K[63] = 0x45 ^ 0x6C ^ (0x57 ^ 0x40);
        K[64] = 0x24 ^ 0x1B;
        K[65] = 0x3C ^ 0x1C ^ (0x3E ^ 0x5E);
        K[66] = 0xD6 ^ 0x97;
        K[67] = 0x5A ^ 0x18;
        K[68] = 0xD0 ^ 0x93;
        K[69] = 137 + 189 - 324 + 209 ^ 86 + 35 - 62 + 92;
        K[70] = 0xDD ^ 0x98;
        K[71] = 0x46 ^ 0;
        K[72] = 0x49 ^ 0xE;
        K[73] = 132 + 43 - 63 + 28 ^ 80 + 59 - -36 + 21;
        K[74] = 64 + 50 - -78 + 28 ^ 39 + 107 - 0 + 3;
        K[75] = 0x7A ^ 0x30 ^ (0xB6 ^ 0x98) & ~(0x9E ^ 0xB0);
        K[76] = 0x58 ^ 0x13;
        K[77] = 0xE7 ^ 0xAB;
        K[78] = "  ".length() ^ (0xE4 ^ 0xAB);
        K[79] = 216 + 83 - 187 + 117 ^ 110 + 23 - -11 + 27;
        K[80] = 0xF6 ^ 0xB9;
        K[81] = 0x72 ^ 1 ^ (0x98 ^ 0xBB);
        K[82] = 5 ^ 0x2D ^ (0xF4 ^ 0x8D);
        K[83] = 0x6F ^ 0x3D;
        K[84] = 0x35 ^ 0x65 ^ "   ".length();
        K[85] = 0xA8 ^ 0x9B ^ (0x72 ^ 0x15);
        K[86] = 0x62 ^ 0x37;
        K[87] = 127 + 164 - 170 + 88 ^ 10 + 70 - -2 + 53;
        K[88] = 0x2A ^ 0x30 ^ (6 ^ 0x4B);
        K[89] = 0xF2 ^ 0xAA;
        K[90] = 0x67 ^ 0x3E;
        K[91] = 0x72 ^ 0x28;
        K[92] = (0x99 ^ 0xB3) & ~(0x1C ^ 0x36) ^ (0xF9 ^ 0xA2);
        K[93] = 0x4C ^ 0x4B ^ (0xD5 ^ 0x8E);
        K[94] = 0x42 ^ 4 ^ (0x4C ^ 0x57);
        K[95] = 178 + 175 - 319 + 201 ^ 47 + 123 - 163 + 174;
        K[96] = 0x60 ^ 0x5C ^ (0x74 ^ 0x17);
        K[97] = 0xCC ^ 0xAC;
        K[98] = (0x35 ^ 1) & ~(0x22 ^ 0x16) ^ (0xDD ^ 0xBC);
        K[99] = 0x62 ^ 0;
        K[100] = 0xFD ^ 0xA9 ^ (0x65 ^ 0x52);
        K[101] = 0xCC ^ 0xA8;
        K[102] = 194 + 12 - 23 + 24 ^ 37 + 137 - 61 + 57;
        K[103] = 0xB8 ^ 0x91 ^ (0x8 ^ 0x47);
        K[104] = 0x6D ^ 0x2E ^ (0x2C ^ 0x8);
        K[105] = 0x48 ^ 0x20;
        K[106] = 0xDA ^ 0xBD ^ (0x78 ^ 0x76);
        K[107] = 0x8 ^ 0x62;
        K[108] = 37 + 233 - 59 + 39 ^ 38 + 136 - 56 + 27;
        K[109] = 184 + 63 - 109 + 63 ^ 133 + 145 - 210 + 97;
        K[110] = 0x76 ^ 0x1B;
        K[111] = 0x2C ^ 0x74 ^ (0xBC ^ 0x8A);
        K[112] = 152 + 110 - 116 + 27 ^ 159 + 11 - 157 + 181;
        K[113] = 0x98 ^ 0xA3 ^ (0xE2 ^ 0xA9);
        K[114] = 0x17 ^ 0x66;
        K[115] = 0x12 ^ 0x60;
        K[116] = 0xEE ^ 0x9D;
        K[117] = 64 + 196 - 110 + 87 ^ 80 + 15 - 78 + 136;
        K[118] = 0xFD ^ 0x88;
        K[119] = 0x58 ^ 0x2E;
        K[120] = 0xCD ^ 0xBA;
        K[121] = 0xC1 ^ 0xB9;
        K[122] = 0x70 ^ 0x9;
        K[123] = 0x71 ^ 0x4E ^ (0x7D ^ 0x38);
        K[124] = 0x32 ^ 0xA ^ (0xC6 ^ 0x85);
        K[125] = 0x1B ^ 0x67;
        K[126] = 0x53 ^ 0x2E;
        K[127] = 0x5F ^ 0x49 ^ (0xC1 ^ 0xA9);
        K[128] = (0xF9 ^ 0xB3) + (0x51 ^ 0x6A) - (0x20 ^ 0x5D) + (0x73 ^ 0x4);
        K[129] = 62 + 96 - 74 + 44;
        K[130] = 9 + 106 - 99 + 113;
        K[131] = (0x72 ^ 0x4D) + (0x9 ^ 0x6D) - (0x46 ^ 0xA) + (0x53 ^ 0x78);
        K[132] = 18 + 76 - -4 + 30 + "  ".length() - (0xF2 ^ 0xBA) + (0x26 ^ 0x6F);
        K[133] = (0xF5 ^ 0xB2) + (0xB3 ^ 0x80) - -(0x25 ^ 0x20) + (0x88 ^ 0x8D);
        K[134] = 48 + 115 - 124 + 94;
        K[135] = 77 + 118 - 150 + 89;
        K[136] = 24 + 118 - 92 + 85;
        K[137] = 135 + 119 - 253 + 135;
        K[138] = 9 + 97 - 41 + 72;
        K[139] = (0xC9 ^ 0xB4) + (0x4A ^ 0x3D) - (52 + 31 - -58 + 89) + (0x3F ^ 0x43);
        K[140] = 20 + 38 - -59 + 22;
        K[141] = 103 + 87 - 181 + 131;
        K[142] = (0x6E ^ 0x75) + (0x82 ^ 0x96) - -(0x33 ^ 0x6F) + "  ".length();
        K[143] = 0 + 10 - -14 + 118;
        K[144] = 87 + 78 - 86 + 64;
        K[145] = 45 + 72 - 27 + 54;
        K[146] = 119 + 21 - 25 + 30;
        K[147] = 30 + 41 - -69 + 6;
        K[148] = (0x40 ^ 0x1B) + (0xC8 ^ 0xA1) - (82 + 44 - 12 + 37) + (0x66 ^ 0);
        K[149] = 31 + 41 - -56 + 20;
        K[150] = 139 + 53 - 60 + 17;
        K[151] = 110 + 93 - 163 + 110;
        K[152] = 77 + 61 - 36 + 49;
        K[153] = 29 + 19 - -33 + 71;
        K[154] = (0x50 ^ 0x9) + (0x69 ^ 0x2A) - (63 + 79 - 38 + 28) + (111 + 52 - 38 + 4);
        K[155] = (0x5 ^ 0xB) + (0xD2 ^ 0xBC) - (0x39 ^ 0x42) + (54 + 76 - 127 + 150);
        K[156] = 137 + 112 - 172 + 78;
        K[157] = (0x7A ^ 0x21) + (0x63 ^ 0x52) - (0x27 ^ 0x8) + (0x2C ^ 0x13);
        K[158] = 42 + 93 - 56 + 54 + (0x7A ^ 0x6D) - (0xC7 ^ 0x9E) + (0xC ^ 0x56);
        K[159] = (0xC8 ^ 0xB1) + (0x8D ^ 0xAA) - (0x37 ^ 0x47) + (0x72 ^ 0x1C);
        K[160] = 100 + 155 - 247 + 151;
        K[161] = 19 + 113 - 19 + 47;
        K[162] = 144 + 43 - 127 + 101;
        K[163] = (0x29 ^ 0x44) + (0xAC ^ 0x89) - -(0x1F ^ 0x18) + (0x2E ^ 0x27);
        K[164] = (0x4B ^ 0xF) + (0x1C ^ 0x4E) - (0xC4 ^ 0x87) + (0x7B ^ 0x2B);
        K[165] = 67 + 96 - 130 + 131;
        K[166] = 70 + 31 - 56 + 120;
        K[167] = 156 + 18 - 115 + 108;
    }

    private static void initStrings() {
        // The array length comes from the last K entry, which is used nowhere else, so every K
        // value used as a slot index below must be smaller than it.
        M = new String[K[167]];
        // Each slot is filled by one decoder chosen per entry; any failure inside cipher or
        // decryptDes leaves a null in that slot instead of stopping class loading.
        M[K[1]] = cipher("", "");
        M[K[0]] = cipher("", "");
        // xor has no catch, so malformed Base64 here throws IllegalArgumentException out of the
        // static initializer, and the class then fails to load with ExceptionInInitializerError.
        M[K[3]] = xor("", "");
        M[K[4]] = xor("", "");
        M[K[5]] = decryptDes("", "");
        M[K[6]] = cipher("", "");
        M[K[7]] = decryptDes("", "");
        M[K[8]] = xor("", "");
        M[K[9]] = cipher("", "");
        M[K[10]] = xor("", "");
        M[K[11]] = cipher("", "");
        M[K[12]] = xor("", "");
        M[K[13]] = cipher("", "");
        M[K[14]] = xor("", "");
        M[K[15]] = decryptDes("", "");
        M[K[16]] = decryptDes("", "");
        M[K[17]] = cipher("", "");
        M[K[18]] = cipher("", "");
        M[K[19]] = cipher("", "");
        M[K[20]] = xor("", "");
        M[K[21]] = cipher("", "");
        M[K[22]] = cipher("", "");
        M[K[23]] = cipher("", "");
        M[K[24]] = cipher("", "");
        M[K[25]] = xor("", "");
        M[K[26]] = cipher("", "");
        M[K[27]] = xor("", "");
        M[K[28]] = xor("", "");
        M[K[29]] = cipher("", "");
        M[K[30]] = xor("", "");
        M[K[31]] = cipher("", "");
        M[K[32]] = cipher("", "");
        M[K[33]] = cipher("", "");
        M[K[34]] = xor("", "");
        M[K[35]] = decryptDes("", "");
        M[K[36]] = xor("", "");
        M[K[37]] = cipher("", "");
        M[K[38]] = decryptDes("", "");
        M[K[39]] = cipher("", "");
        M[K[40]] = xor("", "");
        M[K[41]] = xor("", "");
        M[K[42]] = decryptDes("", "");
        M[K[43]] = cipher("", "");
        M[K[44]] = xor("", "");
        M[K[45]] = cipher("", "");
        M[K[46]] = decryptDes("", "");
        M[K[47]] = cipher("", "");
        M[K[48]] = xor("", "");
        M[K[49]] = cipher("", "");
        M[K[50]] = decryptDes("", "");
        M[K[51]] = xor("", "");
        M[K[52]] = xor("", "");
        M[K[53]] = cipher("", "");
        M[K[54]] = xor("", "");
        M[K[55]] = cipher("", "");
        M[K[56]] = xor("", "");
        M[K[57]] = decryptDes("", "");
        M[K[58]] = cipher("", "");
        M[K[59]] = decryptDes("", "");
        M[K[60]] = xor("", "");
        M[K[61]] = cipher("", "");
        M[K[62]] = decryptDes("", "");
        M[K[63]] = cipher("", "");
        M[K[64]] = xor("", "");
        M[K[65]] = decryptDes("", "");
        M[K[66]] = xor("", "");
        M[K[67]] = decryptDes("", "");
        M[K[68]] = decryptDes("", "");
        M[K[69]] = decryptDes("", "");
        M[K[70]] = decryptDes("", "");
        M[K[71]] = decryptDes("", "");
        M[K[72]] = decryptDes("", "");
        M[K[73]] = xor("", "");
        M[K[74]] = decryptDes("", "");
        M[K[75]] = xor("", "");
        M[K[76]] = cipher("", "");
        M[K[77]] = xor("", "");
        M[K[78]] = cipher("", "");
        M[K[79]] = cipher("", "");
        M[K[80]] = xor("", "");
        M[K[81]] = cipher("", "");
        M[K[82]] = decryptDes("", "");
        M[K[83]] = xor("", "");
        M[K[84]] = xor("", "");
        M[K[85]] = decryptDes("", "");
        M[K[86]] = cipher("", "");
        M[K[87]] = cipher("", "");
        M[K[88]] = decryptDes("", "");
        M[K[89]] = decryptDes("", "");
        M[K[90]] = decryptDes("", "");
        M[K[91]] = xor("", "");
        M[K[92]] = cipher("", "");
        M[K[93]] = xor("", "");
        M[K[94]] = decryptDes("", "");
        M[K[95]] = cipher("", "");
        M[K[96]] = cipher("", "");
        M[K[97]] = cipher("", "");
        M[K[98]] = xor("", "");
        M[K[99]] = cipher("", "");
        M[K[100]] = decryptDes("", "");
        M[K[101]] = xor("", "");
        M[K[102]] = decryptDes("", "");
        M[K[103]] = xor("", "");
        M[K[104]] = decryptDes("", "");
        M[K[105]] = cipher("", "");
        M[K[106]] = xor("", "");
        M[K[107]] = decryptDes("", "");
        M[K[108]] = decryptDes("", "");
        M[K[109]] = decryptDes("", "");
        M[K[110]] = cipher("", "");
        M[K[111]] = xor("", "");
        M[K[112]] = decryptDes("", "");
        M[K[113]] = decryptDes("", "");
        M[K[114]] = decryptDes("", "");
        M[K[115]] = xor("", "");
        M[K[116]] = decryptDes("", "");
        M[K[117]] = cipher("", "");
        M[K[118]] = xor("", "");
        M[K[119]] = decryptDes("", "");
        M[K[120]] = decryptDes("", "");
        M[K[121]] = xor("", "");
        M[K[122]] = xor("", "");
        M[K[123]] = xor("", "");
        M[K[124]] = decryptDes("", "");
        M[K[125]] = cipher("", "");
        M[K[126]] = xor("", "");
        M[K[127]] = xor("", "");
        M[K[128]] = xor("", "");
        M[K[129]] = cipher("", "");
        M[K[130]] = decryptDes("", "");
        M[K[131]] = decryptDes("", "");
        M[K[132]] = cipher("", "");
        M[K[133]] = xor("", "");
        M[K[134]] = xor("", "");
        M[K[135]] = decryptDes("", "");
        M[K[136]] = cipher("", "");
        M[K[137]] = cipher("", "");
        M[K[138]] = xor("", "");
        M[K[139]] = cipher("", "");
        M[K[140]] = decryptDes("", "");
        M[K[141]] = cipher("", "");
        M[K[142]] = xor("", "");
        M[K[143]] = cipher("", "");
        M[K[144]] = cipher("", "");
        M[K[145]] = cipher("", "");
        M[K[146]] = decryptDes("", "");
        M[K[147]] = decryptDes("", "");
        M[K[148]] = xor("", "");
        M[K[149]] = cipher("", "");
        M[K[150]] = xor("", "");
        M[K[151]] = cipher("", "");
        M[K[152]] = decryptDes("", "");
        M[K[153]] = xor("", "");
        M[K[154]] = decryptDes("", "");
        M[K[155]] = xor("", "");
        M[K[156]] = xor("", "");
        M[K[157]] = cipher("", "");
        M[K[158]] = decryptDes("", "");
        M[K[159]] = decryptDes("", "");
        M[K[160]] = cipher("", "");
        M[K[161]] = xor("", "");
        M[K[162]] = cipher("", "");
        M[K[163]] = decryptDes("", "");
        M[K[164]] = xor("", "");
        M[K[165]] = decryptDes("", "");
        M[K[166]] = decryptDes("", "");
        // Filled last; this is the slot assembleText uses as its starting text, which is why the
        // copy loop there skips it.
        M[K[2]] = decryptDes("", "");
    }

    /**
     * Derives a key by hashing the UTF-8 bytes of key, keeps K[9] bytes of that digest as a DES
     * key, Base64-decodes str, runs it through a DES Cipher and reads the output as UTF-8; any
     * exception is printed and null is returned.
     */
    private static String decryptDes(String str, String key) {
        try {
            // Arrays.copyOf truncates the digest to K[9] bytes, or pads it with zero bytes if the
            // digest is shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), K[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The first argument to Cipher.init is the operation mode constant, so the value of
            // K[3] decides what this call does to the input.
            cipher.init(K[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDes, except the whole digest becomes the key with no truncation and the
     * algorithm names come from the string literals; any exception is printed and null is
     * returned.
     */
    private static String cipher(String str, String key) {
        try {
            // The key length is whatever the digest produces, so the digest and the key algorithm
            // named here must agree on a valid key size or init throws and the method returns
            // null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(K[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes str and reads it as UTF-8, then XORs each char with the key char at keyIndex
     * modulo the key length, so a key of 3 chars is reused every 3 chars.
     */
    private static String xor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChar = key.toCharArray();
        // keyIndex starts at K[1] and advances once per char, so K[1] picks the key char applied
        // to the first char.
        int keyIndex = K[1];
        for (char chr : str.toCharArray()) {
            // Both operands are chars, so the XOR result fits back into a char without loss.
            sb.append((char) (chr ^ keyChar[keyIndex % keyChar.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    /**
     * Returns null and empty input unchanged; otherwise the first non-space char after the start
     * or after any space char goes through Character.toTitleCase, and every other char goes
     * through Character.toLowerCase.
     */
    public static String toTitleCase(String input) {
        // The isEmpty result is mapped to 1 or 0 and negated, so this branch runs only for
        // non-null, non-empty input.
        if (isNotNull(input) && !isNonZero(input.isEmpty() ? 1 : 0)) {
            StringBuilder titleCase = new StringBuilder();
            // Starts with the flag set to K[0], which is non-zero, so the first non-space char is
            // title-cased.
            int nextTitleCase = K[0];
            for (char c : input.toCharArray()) {
                // Character.isSpaceChar resets the flag, so each run of space chars is kept as is
                // and the next non-space char starts a new word.
                if (isNonZero(Character.isSpaceChar(c) ? 1 : 0)) {
                    nextTitleCase = K[0];
                } else if (isNonZero(nextTitleCase)) {
                    c = Character.toTitleCase(c);
                    // Later chars are lowered only when K[1] makes isNonZero false; with K[1]
                    // zero, "hELLO wORLD" becomes "Hello World".
                    nextTitleCase = K[1];
                } else {
                    c = Character.toLowerCase(c);
                }
                titleCase.append(c);
            }
            return String.valueOf(titleCase);
        }
        return input;
    }
}
