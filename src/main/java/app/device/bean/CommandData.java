/*
 * Collects user and measurement settings as strings and turns each into a byte array on request.
 * Most setters store input as given, but setFpg, setCheckGlu and setChecks scale decimal input to
 * integer strings on the way in. The byte getters then encode it: numeric fields go through
 * HexUtils.decimalToHex, are left-padded with zeros and passed to ByteUtils.hexStr2Bytes; text
 * fields use String.getBytes; checkGlu and checks use ByteCodec.shortToBytes. The getBytes getters
 * throw NullPointerException for a field that was never set.
 */
package app.device.bean;

import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import app.util.ByteCodec;
import app.util.HexUtils;

import java.io.File;
import java.math.BigDecimal;

public class CommandData {
    private String diabetes;
    private String fpgState;
    private String hgb;
    private String weight;
    private String userId;
    private String height;
    private String medication;
    private String age;
    private String mealTime;
    private String meal;
    private String fpg;
    private String checkGlu;
    private Boolean fingerMode;
    private Boolean mivizaMode;
    private File file;
    /**
     * Holds the integer strings produced by setChecks, not the caller's original values.
     */
    private String[] checks;

    /**
     * Uses the platform default charset, so the byte length depends on the characters in diabetes.
     */
    public byte[] getDiabetes() {
        return diabetes.getBytes();
    }

    public Boolean getFingerMode() {
        return fingerMode;
    }

    public byte[] getFpgState() {
        return fpgState.getBytes();
    }

    public Boolean getMivizaMode() {
        return mivizaMode;
    }

    // hex string left-padded with zeros to 8 digits
    public byte[] getHgb() {
        // A hex string of eight or more digits passes through the chain unchanged, so the result
        // has a fixed length only while hgb fits in eight hex digits; for example, a hex result of
        // 7b becomes 0000007b.
        String hex = HexUtils.decimalToHex(hgb);
        String result = hex;
        if (hex.length() == 1) {
            result = "0000000" + result;
        } else if(hex.length() == 2) {
            result = "000000" + result;
        } else if(hex.length() == 3) {
            result = "00000" + result;
        } else if(hex.length() == 4) {
            result = "0000" + result;
        } else if(hex.length() == 5) {
            result = "000" + result;
        } else if(hex.length() == 6) {
            result = "00" + result;
        } else if(hex.length() == 7) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    // fixed markers for the two states, else both two-digit parts of mealTime as hex bytes
    public byte[] getMealTime() {
        String result;
        // Boolean.TRUE.equals treats a null mode as off. fingerMode is checked first, so it wins
        // when both modes are on, and in either mode mealTime is never read.
        if (Boolean.TRUE.equals(getFingerMode())) {
            result = "F0F1";
        } else if (Boolean.TRUE.equals(getMivizaMode())) {
            result = "F0F2";
        } else {
            // mealTime must hold at least four characters; each two-digit decimal part becomes one
            // byte, e.g. "1012" gives "0a0c".
            String hour = mealTime.substring(0, 2);
            String minute = mealTime.substring(2, 4);
            String hourHex = HexUtils.decimalToHex(hour);
            String minuteHex = HexUtils.decimalToHex(minute);
            // Each part is padded to two digits so that the two parts join into four digits; a
            // part whose hex is already two digits is left alone.
            if (hourHex.length() == 1) {
                hourHex = "0" + hourHex;
            }
            if (minuteHex.length() == 1) {
                minuteHex = "0" + minuteHex;
            }
            result = hourHex + minuteHex;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    /**
     * Same eight-digit padding as the hgb; fpg is already the input times ten.
     */
    public byte[] getFpg() {
        // Uses the same if-chain as getHgb; for example, a hex result of 48 is sent as 00000048.
        String hex = HexUtils.decimalToHex(fpg);
        String result = hex;
        if (hex.length() == 1) {
            result = "0000000" + result;
        } else if(hex.length() == 2) {
            result = "000000" + result;
        } else if(hex.length() == 3) {
            result = "00000" + result;
        } else if(hex.length() == 4) {
            result = "0000" + result;
        } else if(hex.length() == 5) {
            result = "000" + result;
        } else if(hex.length() == 6) {
            result = "00" + result;
        } else if(hex.length() == 7) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    // hex string left-padded with zeros to 4 digits
    public byte[] getHeight() {
        // Strings of four or more hex digits pass through unchanged.
        String hex = HexUtils.decimalToHex(height);
        String result = hex;
        if (hex.length() == 1) {
            result = "000" + result;
        } else if(hex.length() == 2) {
            result = "00" + result;
        } else if(hex.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    public byte[] getUserId() {
        return userId.getBytes();
    }

    /**
     * Padded to four hex digits, two bytes, like the height.
     */
    public byte[] getAge() {
        // For example, a hex result of 1e becomes 001e.
        String hex = HexUtils.decimalToHex(age);
        String result = hex;
        if (hex.length() == 1) {
            result = "000" + result;
        } else if(hex.length() == 2) {
            result = "00" + result;
        } else  if(hex.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    public byte[] getMedication() {
        return medication.getBytes();
    }

    public byte[] getMeal() {
        return meal.getBytes();
    }

    /**
     * Padded to four hex digits only, two bytes, so larger weights give a longer array.
     */
    public byte[] getWeight() {
        String hex = HexUtils.decimalToHex(weight);
        String result = hex;
        if (hex.length() == 1) {
            result = "000" + result;
        } else if(hex.length() == 2) {
            result = "00" + result;
        } else if(hex.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    /**
     * checkGlu is stored already scaled by 100, so the source must stay within the short range
     * after scaling.
     */
    public byte[] getCheckGlu() {
        // Short.parseShort throws NumberFormatException if checkGlu was never set or exceeds 32767
        // after scaling; for example, an input of 400 is stored as 40000 and fails here.
        return ByteCodec.shortToBytes(Short.parseShort(checkGlu));

    }

    // two bytes per check value
    public byte[] getChecks() {
        // The output length is checks.length * 2, so an empty checks array gives an empty result.
        byte[] datas = new byte[checks.length * 2];
        for (int i=0;i<checks.length;i++) {
            byte[] bytes = ByteCodec.shortToBytes(Short.parseShort(checks[i]));
            // Copies bytes.length bytes at offset i * 2, so each short must encode to exactly two
            // bytes to fill its slot.
            System.arraycopy(bytes, 0, datas, i * 2, bytes.length);
        }
        return datas;
    }

    public void setCheckGlu(String checkGlu) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 5.678 moves exactly to
        // 567.8, and intValue then truncates toward zero to 567. A non-numeric input throws
        // NumberFormatException.
        this.checkGlu = String.valueOf(BigDecimal.valueOf(Double.valueOf(checkGlu)).movePointRight(2).intValue());
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setMivizaMode(Boolean mivizaMode) {
        this.mivizaMode = mivizaMode;
    }

    public void setFpgState(String fpgState) {
        this.fpgState = fpgState;
    }

    public void setIgnoredValue(String ignoredValue) {
    }

    // -1000 is stored as 0; checks are scaled by 100
    public void setChecks(String[] checks) {
        // Fills a new array and leaves the caller's array untouched. Each value gets the same
        // scaling as setCheckGlu, so 6.257 is stored as 625 and -2.5 as -250.
        String[] displayValues = new String[checks.length];
        for (int i = 0; i < checks.length; i++) {
            String v = checks[i];
            double dv = Double.valueOf(v) == -1000 ? 0 : Double.valueOf(v);
            int newv = BigDecimal.valueOf(dv).movePointRight(2).intValue();
            displayValues[i] = String.valueOf(newv);
        }
        this.checks = displayValues;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFingerMode(Boolean fingerMode) {
        this.fingerMode = fingerMode;
    }

    public void setHgb(String hgb) {
        this.hgb = hgb;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIgnoredFlag(Boolean ignoredFlag) {
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFpg(String fpg) {
        // Multiplies in double and casts to int, which truncates toward zero: 7.25 gives 72.5 and
        // is stored as 72.
        this.fpg = String.valueOf((int) ((Double.valueOf(fpg) * 10)));
    }

    public void setDiabetes(String diabetes) {
        this.diabetes = diabetes;
    }
}
