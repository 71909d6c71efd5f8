/*
 * Parses and builds frames of the form A5A5, version, pack, maxPack, cmd, two length bytes,
 * payload, CRC, ABAB, which is 15 bytes plus the payload length. Header fields are kept as hex
 * text. The list constructor fills the fields from received bytes. buildFrame turns the stored
 * fields back into bytes and takes the command as a parameter. For buildFrame to work,
 * setDataLength, setData and the other header fields must be set first.
 */
package app.protocol;

import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import app.util.HexUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtocolFrame {
    /**
     * These defaults are what buildFrame emits when no setter or parse has replaced them.
     */
    private String version = "0000";
    private String pack = "0001";
    private String maxPack = "0001";
    private String cmd;

    private String dataLength;
    private byte[] data;

    private String crc = "0000";
    private boolean isSuccess;

    public ProtocolFrame(ArrayList<Byte> dataList) {
        // Fewer than 15 bytes cannot hold header and trailer, so the object keeps its defaults and
        // isSuccess stays false.
        if (dataList.size() < 15) return;
        String prefix = HexUtils.toHex(dataList.get(0).byteValue()) + HexUtils.toHex(dataList.get(1).byteValue());
        if ("A5A5".equalsIgnoreCase(prefix)) {
            setVersion(HexUtils.toHex(dataList.get(2).byteValue()) + HexUtils.toHex(dataList.get(3).byteValue()));

            setPack(HexUtils.toHex(dataList.get(4).byteValue()) + HexUtils.toHex(dataList.get(5).byteValue()));

            setMaxPack(HexUtils.toHex(dataList.get(6).byteValue()) + HexUtils.toHex(dataList.get(7).byteValue()));

            setCmd(HexUtils.toHex(dataList.get(8).byteValue()));

            setDataLength(HexUtils.toHex(dataList.get(9).byteValue()) + HexUtils.toHex(dataList.get(10).byteValue()));

            // The length bytes joined as hex text are read in base 16, so "0005" gives 5, and the
            // frame then needs at least 20 bytes.
            int payloadLength = Integer.parseInt(getDataLength(), 16);
            if (dataList.size() < payloadLength + 15) return;

            byte[] dataArray = new byte[payloadLength];

            // payload starts right after the two length bytes at index 9 and 10
            int j = 0;
            // k starts just before the payload and is incremented before each read, so the first
            // payload byte comes from index 11.
            int k = 10;
            while (j < dataArray.length) {
                k++;
                dataArray[j] = dataList.get(k).byteValue();
                j++;
            }
            setData(dataArray);

            // After the loop k is 10 + N, or stays 10 when N is 0. The CRC is read from 11 + N and
            // 12 + N, and the postfix from 13 + N and 14 + N, all within the checked size N + 15.
            // The CRC is stored as read.
            int crcStart = k + 1;
            int crcEnd = crcStart + 1;
            setCrc(HexUtils.toHex(dataList.get(crcStart).byteValue()) + HexUtils.toHex(dataList.get(crcEnd).byteValue()));
            String postfix = HexUtils.toHex(dataList.get(crcEnd + 1).byteValue()) + HexUtils.toHex(dataList.get(crcEnd + 2).byteValue());

            // isSuccess is only set when the ABAB trailer is found where the declared length puts
            // it.
            if ("ABAB".equalsIgnoreCase(postfix)) isSuccess = true;
        }
    }

    public ProtocolFrame() {
    }

    public String getCmd() {
        return cmd;
    }

    public String getCrc() {
        return crc;
    }

    public byte[] getData() {
        return data;
    }

    public String getDataLength() {
        return dataLength;
    }

    public String getMaxPack() {
        return maxPack;
    }

    public String getPack() {
        return pack;
    }

    public String getVersion() {
        return version;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The array is sized from dataLength, not from data. If data is longer than that, the second
     * arraycopy throws IndexOutOfBoundsException; if it is shorter, the remaining bytes stay zero.
     */
    public byte[] buildFrame(String cmd) {
        String first = "A5A5";
        first = first + getVersion() + getPack() + getMaxPack() + cmd + getDataLength();
        String last = getCrc() + "ABAB";

        byte[] full = new byte[Integer.parseInt(getDataLength(), 16) + 15];

        byte[] head = ByteUtils.hexStr2Bytes(first);
        byte[] tail = ByteUtils.hexStr2Bytes(last);

        System.arraycopy(head, 0, full, 0, head.length);
        System.arraycopy(getData(), 0, full, head.length, getData().length);
        System.arraycopy(tail, 0, full, head.length + getData().length, tail.length);

        return full;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Left-pads to four hex digits, so "5" becomes "0005". Strings of four or more characters are
     * kept unchanged.
     */
    public void setDataLength(String dataLength) {
        if (dataLength.length() == 1) {
            dataLength = "000" + dataLength;
        } else if (dataLength.length() == 2) {
            dataLength = "00" + dataLength;
        } else if (dataLength.length() == 3) {
            dataLength = "0" + dataLength;
        }
        this.dataLength = dataLength;
    }

    /**
     * Pads to four digits the same way as setDataLength.
     */
    public void setMaxPack(String maxPack) {
        if (maxPack.length() == 1)
            maxPack = "000" + maxPack;
        else if (maxPack.length() == 2)
            maxPack = "00" + maxPack;
        else if (maxPack.length() == 3)
            maxPack = "0" + maxPack;
        this.maxPack = maxPack;
    }

    /**
     * Pads to four digits the same way as setDataLength.
     */
    public void setPack(String pack) {
        if (pack.length() == 1)
            pack = "000" + pack;
        else if (pack.length() == 2)
            pack = "00" + pack;
        else if (pack.length() == 3)
            pack = "0" + pack;
        this.pack = pack;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * A null version is ignored, so the previous value, "0000" by default, is kept.
     */
    public void setVersion(String version) {
        if (version == null)
            return;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Protocol{" +
                "isSuccess=" + isSuccess() +
                ", VER='" + version + '\'' +
                ", PACK='" + pack + '\'' +
                ", MaxPack='" + maxPack + '\'' +
                ", CMD='" + cmd + '\'' +
                ", dataLong='" + dataLength + '\'' +
                ", data=" + Arrays.toString(data) +
                ", CRC='" + crc + '\'' +
                '}';
    }
}
