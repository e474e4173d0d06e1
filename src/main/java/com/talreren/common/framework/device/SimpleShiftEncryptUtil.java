/*
 * Obscures a string by putting "$" in front and shifting each ASCII digit and letter around its
 * own range (0-9, a-z, A-Z). The shift starts at 6 and grows by one for each later character, and
 * every other character is kept as it is. For example, "a1Z" becomes "$g8H": 'a'+6 gives 'g',
 * '1'+7 gives '8', and 'Z'+8 wraps to 'H'.
 */
package com.talreren.common.framework.device;

/**
 * 精简版本的字符串移位加密
 */
public class SimpleShiftEncryptUtil {
    public static final LetterOrDigitShift shifter = new LetterOrDigitShift();

    public static String encrypt(String v) {
        // Null and empty input are returned as given, without the "$" prefix.
        if (v == null || v.isEmpty()) {
            return v;
        }

        return "$" + shiftString(v, 6);
    }

    public static String shiftString(String input, int shift) {
        StringBuilder sb = new StringBuilder();

        for (int index = 0; index < input.length(); index++) {
            // The shift's size grows by one per character in whichever direction it started, so a
            // negative start gets more negative.
            int nextShift = shift >= 0 ? shift + 1 : shift - 1;
            sb.append(shifter.shiftChar(input.charAt(index), shift));
            shift = nextShift;
        }

        return sb.toString();
    }

    public static class AsciiCycleShift {
        public final char low;
        public final char high;
        public final int rangeSize;

        public AsciiCycleShift(char low, char high) {
            this.low = low;
            this.high = high;
            this.rangeSize = high - low + 1;
        }

        public boolean inRange(char ch) {
            return ch >= this.low & ch <= this.high;
        }

        /**
         * Wraps within low..high. For a negative shift, 'a' with -1 gives index -1, so 96+26 =
         * 122, which is 'z'.
         */
        public char cycleShift(char ch, int shift) {
            if (shift == 0) {
                return ch;
            }

            if (!inRange(ch)) {
                return ch;
            }

            int index = (ch + shift - this.low) % this.rangeSize;
            int newIndex = this.low + index;
            if (index < 0) {
                newIndex += this.rangeSize;
            }

            return (char) newIndex;
        }
    }

    public static class LetterOrDigitShift {
        public final AsciiCycleShift digitShift;
        public final AsciiCycleShift lowerShift;
        public final AsciiCycleShift upperShift;

        public LetterOrDigitShift() {
            this.digitShift = new AsciiCycleShift('0', '9');
            this.lowerShift = new AsciiCycleShift('a', 'z');
            this.upperShift = new AsciiCycleShift('A', 'Z');
        }

        /**
         * Character.isDigit and the case checks also accept non-ASCII characters, but cycleShift
         * returns those unchanged because they fall outside the ASCII range.
         */
        public char shiftChar(char ch, int shift) {
            return Character.isDigit(ch)
                    ? this.digitShift.cycleShift(ch, shift)
                    : (Character.isLowerCase(ch)
                    ? this.lowerShift.cycleShift(ch, shift)
                    : (Character.isUpperCase(ch)
                    ? this.upperShift.cycleShift(ch, shift)
                    : ch));
        }
    }
}
