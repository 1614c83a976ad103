/*
 * Turns an encoded string back into text. From each character it subtracts a code taken from the
 * app's package name, cycling through that name. A null input or the text "null" gives an empty
 * string. An empty package name returns the input unchanged.
 */
package app.ui3;

import android.content.Context;

public class PackageStringDecoder {
    private String packageName;

    public PackageStringDecoder(Context context) {
        this.packageName = context.getPackageName();
    }

    // Reverses a character shift keyed on the package name
    public String decode(String input) {
        String result;
        if (input == null || input.equals("null") || this.packageName.equals("")) {
            result = "";
        } else {
            int length = input.length();
            int keyLength = this.packageName.length();
            int[] inputCodes = new int[length];
            int[] keyCodes = new int[keyLength];
            for (int i = 0; i < length; i++) {
                inputCodes[i] = (int) input.charAt(i);
            }
            for (int i = 0; i < keyLength; i++) {
                keyCodes[i] = (int) this.packageName.charAt(i);
            }
            String decoded = "";
            int keyIndex = 0;
            for (int i = 0; i < length; i++) {
                // The index moves before its first use, so the first character is shifted by the
                // package name's second character. With a 3-character name the key indices run 1,
                // 2, 0, 1, and so on.
                keyIndex++;
                if (keyIndex >= keyLength) {
                    keyIndex = 0;
                }
                int code = inputCodes[i] - keyCodes[keyIndex];
                // A negative difference is wrapped by adding 255.
                if (code < 0) {
                    code += 255;
                }
                char ch = (char) code;
                if (code == 146) {
                    ch = "\u00b4".toCharArray()[0];
                }
                decoded = decoded + ch;
            }
            result = decoded;
        }
        // With an empty package name this returns the raw input, even when it is null.
        return !this.packageName.equals("") ? result : input;
    }
}
