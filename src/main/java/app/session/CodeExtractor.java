package app.session;

public class CodeExtractor {
    private String code;

    public CodeExtractor(String code) {
        this.code = code;
    }

    // Scans from the end and returns the value of the second digit found, or -1.
    private static int findDigitIndex(String str) {
        int startIndex = -1;
        int digitCount = 0;
        for (int i = str.length() - 1; i >= 0; i--) {
            char current = str.charAt(i);
            if (current >= '0' && current <= '9') {
                digitCount++;
            }
            // The count changes only on a digit, so when it reaches 2, current is that digit.
            if (digitCount == 2) {
                startIndex = Integer.parseInt(String.valueOf(current));
                break;
            }
        }
        return startIndex;
    }

    public String extractCode() {
        int startIndex = findDigitIndex(code);
        // Takes 16 characters starting at the offset from findDigitIndex. For example, offset 3
        // gives code.substring(3, 19).
        return code.length() >= 15 ? code.substring(startIndex, startIndex + 15 + 1) : "";
    }

    /** The AES key of the dispatch bodies (the 16 characters extractCode picks). */
    public String getKey() {
        return extractCode();
    }

    /** The stored session key (skey) itself. */
    public String getCredential() {
        return code;
    }

}
