package app.device.bean;

import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import app.util.ByteCodec;
import app.util.HexUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Builds command payloads: decimal text fields are turned into fixed-width hex bytes, text fields
 * into raw bytes.
 */
public class CommandData {
    private String serial;
    private String model;
    private String version;
    private String timestamp;
    private String name;
    private String code;
    private String tag;
    private String index;
    private String flags;
    private String label;
    private String value;
    private String rawValue;
    private Boolean stateA;
    private Boolean stateB;
    private File file;
    private String[] values;

    /**
     * Uses the platform default charset, so the byte length depends on the characters in serial.
     */
    public byte[] getDeviceSerial() {
        return serial.getBytes();
    }

    public Boolean getStateA() {
        return stateA;
    }

    public byte[] getDeviceModel() {
        return model.getBytes();
    }

    public Boolean getStateB() {
        return stateB;
    }

    // hex string left-padded with zeros to 8 digits
    public byte[] getDeviceVersion() {
        String mytshStr = HexUtils.decimalToHex(version);
        String result = mytshStr;
        if (mytshStr.length() == 1) {
            result = "0000000" + result;
        } else if(mytshStr.length() == 2) {
            result = "000000" + result;
        } else if(mytshStr.length() == 3) {
            result = "00000" + result;
        } else if(mytshStr.length() == 4) {
            result = "0000" + result;
        } else if(mytshStr.length() == 5) {
            result = "000" + result;
        } else if(mytshStr.length() == 6) {
            result = "00" + result;
        } else if(mytshStr.length() == 7) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    // fixed markers for the two states, else both two-digit parts of flags as hex bytes
    public byte[] getDeviceFlags() {
        String result;
        if (Boolean.TRUE.equals(getStateA())) {
            result = "F0F1";
        } else if (Boolean.TRUE.equals(getStateB())) {
            result = "F0F2";
        } else {
            // flags must hold at least four characters; each two-digit decimal part becomes one
            // byte, e.g. "1012" gives "0a0c".
            String flag = flags.substring(0, 2);
            String tsh = flags.substring(2, 4);
            String mytsh = HexUtils.decimalToHex(flag);
            String mytshStr = HexUtils.decimalToHex(tsh);
            if (mytsh.length() == 1) {
                mytsh = "0" + mytsh;
            }
            if (mytshStr.length() == 1) {
                mytshStr = "0" + mytshStr;
            }
            result = mytsh + mytshStr;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    /**
     * Same eight-digit padding as the version; value is already the input times ten.
     */
    public byte[] getDeviceValue() {
        String mytshStr = HexUtils.decimalToHex(value);
        String result = mytshStr;
        if (mytshStr.length() == 1) {
            result = "0000000" + result;
        } else if(mytshStr.length() == 2) {
            result = "000000" + result;
        } else if(mytshStr.length() == 3) {
            result = "00000" + result;
        } else if(mytshStr.length() == 4) {
            result = "0000" + result;
        } else if(mytshStr.length() == 5) {
            result = "000" + result;
        } else if(mytshStr.length() == 6) {
            result = "00" + result;
        } else if(mytshStr.length() == 7) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    // hex string left-padded with zeros to 4 digits
    public byte[] getDeviceCode() {
        String mytshStr = HexUtils.decimalToHex(code);
        String result = mytshStr;
        if (mytshStr.length() == 1) {
            result = "000" + result;
        } else if(mytshStr.length() == 2) {
            result = "00" + result;
        } else if(mytshStr.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    public byte[] getDeviceName() {
        return name.getBytes();
    }

    /**
     * Padded to four hex digits, two bytes, like the code.
     */
    public byte[] getDeviceIndex() {
        String mytshStr = HexUtils.decimalToHex(index);
        String result = mytshStr;
        if (mytshStr.length() == 1) {
            result = "000" + result;
        } else if(mytshStr.length() == 2) {
            result = "00" + result;
        } else  if(mytshStr.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    public byte[] getDeviceTag() {
        return tag.getBytes();
    }

    public byte[] getDeviceLabel() {
        return label.getBytes();
    }

    /**
     * Padded to four hex digits only, two bytes, so larger timestamps give a longer array.
     */
    public byte[] getDeviceTimestamp() {
        String mytshStr = HexUtils.decimalToHex(timestamp);
        String result = mytshStr;
        if (mytshStr.length() == 1) {
            result = "000" + result;
        } else if(mytshStr.length() == 2) {
            result = "00" + result;
        } else if(mytshStr.length() == 3) {
            result = "0" + result;
        }
        return ByteUtils.hexStr2Bytes(result);
    }

    /**
     * rawValue is stored already scaled by 100, so the source must stay within the short range
     * after scaling.
     */
    public byte[] getSensorRawValue() {
        return ByteCodec.shortToBytes(Short.parseShort(rawValue));

    }

    // two bytes per value
    public byte[] getSensorValues() {
        byte[] datas = new byte[values.length * 2];
        for (int i=0;i<values.length;i++) {
            byte[] bytes = ByteCodec.shortToBytes(Short.parseShort(values[i]));
            System.arraycopy(bytes, 0, datas, i * 2, bytes.length);
        }
        return datas;
    }

    public void setRawValue(String rawValue) {
        // Scales by 100 and truncates toward zero, e.g. "12.345" becomes "1234".
        this.rawValue = String.valueOf(BigDecimal.valueOf(Double.valueOf(rawValue)).movePointRight(2).intValue());
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStateB(Boolean stateB) {
        this.stateB = stateB;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Accepts a value and discards it.
     */
    public void setIgnoredValue(String ignoredValue) {
    }

    // -1000 is stored as 0; values are scaled by 100
    public void setValues(String[] values) {
        String[] displayValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            String v = values[i];
            double dv = Double.valueOf(v) == -1000 ? 0 : Double.valueOf(v);
            int newv = BigDecimal.valueOf(dv).movePointRight(2).intValue();
            displayValues[i] = String.valueOf(newv);
        }
        this.values = displayValues;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setStateA(Boolean stateA) {
        this.stateA = stateA;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Accepts a flag and discards it.
     */
    public void setIgnoredFlag(Boolean ignoredFlag) {
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        // Scales by 10 and truncates, e.g. "5.67" becomes "56".
        this.value = String.valueOf((int) ((Double.valueOf(value) * 10)));
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
