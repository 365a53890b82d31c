/*
 * Generates random codes of a chosen length from selected character categories, using
 * SecureRandom. generateFromFlags decides how many characters each category gets, optionally
 * reserving one letter. shuffledCode then draws the characters category by category, shuffles them
 * and moves a letter to the front if required. The static block fills charSets once with the 95
 * printable ASCII characters, split into six categories whose indexes match categoryNames and the
 * flag arrays.
 */
package com.zenlenix.module_base.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * @Description: 生产随机数
 */
public class UniqueCodeUtils {
    //用来生成随机数
    private static final Random random = new SecureRandom();

    //存放范围
    private static final String[] categoryNames = new String[]{
            "NUMBER", "UPPER", "LOWER", "SPECIAL", "UNDERLINE", "SPACE"
    };
    //存放具体范围值
    private static int categoryCount = categoryNames.length;
    /**
     * Indexed like categoryNames: 0 digits, 1 uppercase, 2 lowercase, 3 other punctuation, 4
     * underscore, 5 space.
     */
    private static char[][] charSets = new char[categoryCount][];

    static {
        StringBuffer sb = new StringBuffer(95);
        int base = 48;
        for (int i = 0; i < 10; i++) {
            sb.append((char) (base++));
        }
        base = 65;
        for (int i = 0; i < 26; i++) {
            sb.append((char) (base++));
        }
        base = 97;
        for (int i = 0; i < 26; i++) {
            sb.append((char) (base++));
        }
        // The punctuation loops add 15+7+4+1+4 = 31 characters at seed indexes 62 to 92;
        // underscore then lands at 93 and space at 94, matching the substring bounds below.
        for (int x = 33; x < 48; x++)//!到/的特殊字符
        {
            sb.append((char) x);
        }
        for (int x = 58; x < 65; x++)//:到@的特殊字符
        {
            sb.append((char) x);
        }
        for (int x = 91; x < 95; x++)//[到^
        {
            sb.append((char) x);
        }
        for (int x = 96; x < 97; x++)// `
        {
            sb.append((char) x);
        }
        for (int x = 123; x < 127; x++)//{到~的特殊字符
        {
            sb.append((char) x);
        }
        for (int x = 95; x < 96; x++)//_下杠
        {
            sb.append((char) x);
        }
        for (int x = 32; x < 33; x++)//空格
        {
            sb.append((char) x);
        }


        String seed = sb.toString();//最终的存放的随机值

        charSets[0] = seed.substring(0, 10).toCharArray();//数字
        charSets[1] = seed.substring(10, 36).toCharArray();//大写字母
        charSets[2] = seed.substring(36, 62).toCharArray();//小写字母
        charSets[3] = seed.substring(62, 93).toCharArray();
        charSets[4] = new char[]{seed.charAt(93)};//下杠
        charSets[5] = new char[]{seed.charAt(94)};//空格
    }

    // 交换两个位置的字符
    private static void swap(char[] chars, int a, int b) {
        char c = chars[a];
        chars[a] = chars[b];
        chars[b] = c;
    }

    // 是否包含该字符
    private static boolean contains(char[] chars, char whatChar) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == whatChar) {
                return true;
            }
        }
        return false;
    }

    // 把每类字符的数量与其类别下标配对
    private static int[][] categoryCounts(int... charNumbers) {
        // Reads exactly six counts, so callers must pass at least six values.
        return new int[][]{
                {0, charNumbers[0]},
                {1, charNumbers[1]},
                {2, charNumbers[2]},
                {3, charNumbers[3]},
                {4, charNumbers[4]},
                {5, charNumbers[5]}
        };
    }

    // 按每类数量依次取随机字符
    private static char[] randomCharsFromCounts(int[][] categoryCount) {
        StringBuffer sb = new StringBuffer();
        for (final int[] c : categoryCount) {
            for (int i = 0; i < c[1]; i++) {
                // Characters come out grouped by category, for example all digits before all
                // lowercase letters, which is why shuffledCode reorders them afterwards.
                sb.append(charSets[c[0]][random.nextInt(charSets[c[0]].length)]);
            }
        }
        return sb.toString().toCharArray();
    }

    // 打乱字符顺序，需要时把字母换到首位
    private static String shuffledCode(boolean isMustLetterStart, int... charNumbers) {
        char[] chars = randomCharsFromCounts(categoryCounts(charNumbers));
        // Each position is swapped with a randomly chosen position anywhere in the array.
        for (int i = 0; i < chars.length; i++) {
            int shuffleNumber = random.nextInt(chars.length);
            if (shuffleNumber == i) continue;
            swap(chars, i, shuffleNumber);
        }

        // If the code holds no letter at all, the first character stays as it is.
        if (isMustLetterStart) {
            if (!contains(charSets[1], chars[0]) && !contains(charSets[2], chars[0])) {
                for (int i = 1; i < chars.length; i++) {
                    if (contains(charSets[1], chars[i]) || contains(charSets[2], chars[i])) {
                        swap(chars, 0, i);
                        break;
                    }
                }
            }
        }
        return String.valueOf(chars);
    }

    // 在选中的字符类别中随机分配每一位的类别
    private static String generateFromFlags(int codeLength, boolean isMustLetterStart, boolean... charFlags) {
        int[] charNumbers = new int[categoryCount];
        // 需要字母开头时先预留一个字母
        if (isMustLetterStart && charFlags[1]) {
            charNumbers[1]++;
            codeLength--;
        } else if (isMustLetterStart && charFlags[2]) {
            charNumbers[2]++;
            codeLength--;
        }
        // 统计选中的类别数
        int choseChars = 0;
        for (int i = 0; i < charFlags.length; i++) {
            choseChars += charFlags[i] ? 1 : 0;
        }
        for (int i = 0; i < codeLength; i++) {
            // With no flag set, nextInt(0) throws IllegalArgumentException; otherwise each
            // position picks the start-th enabled category, each with equal chance.
            int start = random.nextInt(choseChars);
            // Flags are matched to charNumbers by index, so enabled flags must sit within the six
            // categories.
            for (int j = 0, k = 0; j < charFlags.length; j++) {
                if (charFlags[j]) {
                    if (start == k) {
                        charNumbers[j]++;
                        break;
                    } else k++;
                }
            }
        }
        return shuffledCode(isMustLetterStart, charNumbers);
    }

    /**
     * 生成32位 数字+小写字母
     */
    public static String generateCode(int digit) {
        boolean charFlag[] = new boolean[6];//0表示数字，1表示大写字母，2表示小写字母
        charFlag[0] = true;
        charFlag[2] = true;
        // Each of the 32 positions is a digit or a lowercase letter with equal chance, and no
        // letter is reserved for the start; for example, 17 digits and 15 letters shuffled
        // together.
        return generateFromFlags(32, false, charFlag);
    }
}
