/*
 * Runs one glucose measurement session with a BLE meter as a series of numbered command frames.
 * config checks a parameter map, pads and formats the user fields and stores them in a
 * CommandData; doWork reads that object, so config must run before doWork. doWork sends the user
 * record as command 02 and uploads the user id plus a name picture as command 03 packet groups,
 * unless the meter reports the user as already stored. It then sends command 04 with the meal
 * time, follows the command 05 progress reports and decodes the command 06 result into a
 * GluResult, which it acknowledges. Each stage posts DeviceStatus events and returns early when
 * the worker is stopped or a reply is missing, failed, or has the wrong command or length; every
 * payload in both directions goes through xorWithKey except under protocol 0100.
 */
package app.ble;

import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import android.content.Context;
import android.text.TextUtils;

import app.device.bean.CommandData;
import app.device.bean.GluResult;
import app.protocol.ProtocolFrame;
import app.util.HexUtils;
import app.util.ImageCrc;
import app.util.NameStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 血糖仪任务
 */
public class GlucoseTestTask extends AbstractWorker {

	/**
	 * Once true, the command 03 picture upload is skipped and the session goes straight to command
	 * 04.
	 */
	private boolean userInfoExists = false; // 是否已经绑定该用户信息
	
	/**
	 * Set only under 0301, where a state-01 reply to command 02 then counts only if the meter's
	 * picture CRC matches.
	 */
	private boolean sendsPicture = false; // 是否附带了用户图片校验码（0301协议）
	
	/**
	 * Built by config and read throughout doWork with no null check, so config has to be called
	 * first.
	 */
	private CommandData params; // 血糖仪指令需要传递过来的一些必要参数
	
	public GlucoseTestTask(ResultListener listener, Context context) {
		super(listener, context);
	}

	/**
	 * Drives the whole exchange in fixed order: 02, optional 03 groups, 04, a 05 report loop, then
	 * 06 with an acknowledgement. Every wait is followed by an isStopped check, so stop() ends the
	 * session at the next reply.
	 */
	@Override
	public void doWork() throws IOException, InterruptedException {
		super.doWork();
		ProtocolFrame pf = new ProtocolFrame(); /** 协议帧 **/
		byte[] userId = params.getUserId();
		byte[] height = params.getHeight();
		byte[] weight = params.getWeight();
		byte[] age = params.getAge();
		byte[] fpg = params.getFpg();
		byte[] hgb = params.getHgb();
		byte[] meal = params.getMeal();
		byte[] medication = params.getMedication();
		byte[] fpgState = params.getFpgState();
		byte[] diabetes = params.getDiabetes();
		byte[] checkGlu = new byte[0];
		// Under 0100 checkGlu stays empty, so that field adds nothing to the record length.
		if(!"0100".equalsIgnoreCase(protocolVersion)) 
			checkGlu = params.getCheckGlu();
		// picByte starts as one byte. If opening or reading the picture throws, the catch below
		// swallows it and the upload uses whatever picByte holds by then, at least that single
		// zero byte.
		byte[] picByte = new byte[1];
		// 读取图片
		byte[] nameByte = new byte[0];
		FileInputStream fis = null;
		try {
			// With no explicit file, the picture is read from the app-private file shareImage.bmp
			// through Context.openFileInput.
			if(params.getFile() == null) {
				fis = context.openFileInput("shareImage.bmp");
			} else {
				fis = new FileInputStream(params.getFile());
			}
			if(fis == null) {
				DeviceStatus status = DeviceStatus.ERR_NAMEPIC_NO;
				postEvent(new Pair(status, null));
				log("用户名图片为空");
				return;
			}
			// available() is taken as the whole picture size. picByte is the userId followed by
			// the picture, e.g. a 19-byte id and a 1000-byte picture give 1019 bytes, and nameByte
			// keeps only the picture part for the CRC.
			int size = fis.available();
			picByte = new byte[userId.length + size];
			System.arraycopy(userId, 0, picByte, 0, userId.length);
			fis.read(picByte, userId.length, size);
			log("命令03的字节数=" + picByte.length);
			nameByte = new byte[size];
			System.arraycopy(picByte, userId.length, nameByte, 0, size);
			
		} catch(Exception e) {
			// 读取失败时继续使用空的图片数据
		} finally {
			if(fis != null) fis.close();
		}
		String userPicCrc = null;
		byte[] startByte = new byte[0];
		byte[] nameValByte = new byte[0];
		byte[] endByte = new byte[0];
		// Only 0301 appends a trailer: the fixed bytes FAFB, the values from params.getChecks()
		// and the picture CRC as bytes. sendsPicture makes the state-01 handling below compare
		// that CRC.
		if("0301".equalsIgnoreCase(protocolVersion)) {
			userPicCrc = ImageCrc.computeCrc(nameByte); // 校验码
			log("用户图片CRC:" + userPicCrc);
			sendsPicture = true;
			startByte = ByteUtils.hexStr2Bytes("FAFB");
			nameValByte = params.getChecks();
			endByte = ByteUtils.hexStr2Bytes(userPicCrc);
		}
		// All field lengths are summed so currByte is filled exactly; fields left empty for the
		// active version add zero.
		int currLen = userId.length + height.length + weight.length + age.length
				+ fpg.length + hgb.length + meal.length + medication.length
				+ fpgState.length + diabetes.length + checkGlu.length + startByte.length 
				+ nameValByte.length + endByte.length;

		byte[] currByte = new byte[currLen]; // 用户信息
		int pos = 0;
		// Fields are packed back to back in this fixed order. pos ends equal to currLen and
		// becomes the declared data length.
		System.arraycopy(userId, 0, currByte, pos, userId.length);
		pos += userId.length;
		System.arraycopy(height, 0, currByte, pos, height.length);
		pos += height.length;
		System.arraycopy(weight, 0, currByte, pos, weight.length);
		pos += weight.length;
		System.arraycopy(age, 0, currByte, pos, age.length);
		pos += age.length;
		System.arraycopy(fpg, 0, currByte, pos, fpg.length);
		pos += fpg.length;
		System.arraycopy(hgb, 0, currByte, pos, hgb.length);
		pos += hgb.length;
		System.arraycopy(meal, 0, currByte, pos, meal.length);
		pos += meal.length;
		System.arraycopy(medication, 0, currByte, pos, medication.length);
		pos += medication.length;
		System.arraycopy(fpgState, 0, currByte, pos, fpgState.length);
		pos += fpgState.length;
		System.arraycopy(diabetes, 0, currByte, pos, diabetes.length);
		pos += diabetes.length;
		System.arraycopy(checkGlu, 0, currByte, pos, checkGlu.length);
		pos += checkGlu.length;
		System.arraycopy(startByte, 0, currByte, pos, startByte.length);
		pos += startByte.length;
		System.arraycopy(nameValByte, 0, currByte, pos, nameValByte.length);
		pos += nameValByte.length;
		System.arraycopy(endByte, 0, currByte, pos, endByte.length);
		pos += endByte.length;
		pf.setVersion(protocolVersion);
		// The decimal byte count is converted by HexUtils.toHexLength into the header's length
		// text before the payload is keyed.
		pf.setDataLength(HexUtils.toHexLength(Integer.toString(pos)));
		// 如果是0100则不需要加密
		if(!"0100".equalsIgnoreCase(protocolVersion)) this.xorWithKey(currByte, pos);
		pf.setData(currByte);
		
		// 填充命令号02的包 
		byte[] bytes = pf.buildFrame("02");
		ProtocolFrame currPf = null;
		// 1: 发送命令2并收到设备错误信息
		while(!isStopped()) {
			log("命令二");
			currPf = sendAndWait(bytes);
			if(isStopped()) return;
			// 错误就退出反复次数
			if(currPf == null || !currPf.isSuccess()) return;
			if(TextUtils.isEmpty(currPf.getCmd()) 
					|| !"02".equalsIgnoreCase(currPf.getCmd())) { // 如果不是命令二的确认就退出
				log("接收的命令字不是CMD02=" + currPf.getCmd());
				return;
			}
			byte[] deviceCodeByte = new byte[24];
			byte[] stateByte = new byte[1];
			byte[] imageCrcByte = new byte[4];
			byte[] currpfByte = currPf.getData();
			if(!"0100".equalsIgnoreCase(protocolVersion)) xorWithKey(currpfByte, currpfByte.length);
			// arraycopy throws if the decoded reply is shorter than 25 bytes. A reply shorter than
			// 29 bytes leaves imageCrcByte all zero, so its hex text is 00000000.
			System.arraycopy(currpfByte, 0, deviceCodeByte, 0, 24);
			System.arraycopy(currpfByte, 24, stateByte, 0, 1);
			if(currpfByte.length >= 29) {
				System.arraycopy(currpfByte, 25, imageCrcByte, 0, 4);
			}
			String deviceCodeStr = new String(deviceCodeByte);
			String state = ByteUtils.bytes2HexStr(stateByte);
			String imageCrc = ByteUtils.bytes2HexStr(imageCrcByte);
			log("收到的设备编号=" + deviceCodeStr + " 接收状态=" + state + " 图片校验=" + imageCrc);
			if("00".equals(state)) {
				continue;
			} else if("01".equals(state)) {
				// Without a trailer, state 01 is accepted as is. Under 0301 the user counts as
				// stored only when the meter's CRC equals userPicCrc, ignoring case; otherwise the
				// picture is uploaded again.
				if(!sendsPicture) {
					log("设备已存储该用户信息");
					DeviceStatus status = DeviceStatus.PRC_INIT;
					postEvent(new Pair(status, null));
					currPf.setSuccess(false);
					userInfoExists = true;
					break;
				} else { // 附带图片校验码时比较设备返回的图片校验
					if(userPicCrc.equalsIgnoreCase(imageCrc)) {
						log("设备已存储该用户信息");
						DeviceStatus status = DeviceStatus.PRC_INIT;
						postEvent(new Pair(status, null));
						currPf.setSuccess(false);
						userInfoExists = true;
						break;
					} else {
						log("用户图片校验有误");
						DeviceStatus status = DeviceStatus.PRC_INIT;
						postEvent(new Pair(status, null));
						currPf.setSuccess(false);
						userInfoExists = false;
						break;
					}
				}
			} else if("02".equals(state)) {
				log("设备未存储该用户信息");
				DeviceStatus status = DeviceStatus.PRC_INIT;
				postEvent(new Pair(status, null));
				currPf.setSuccess(false);
				userInfoExists = false;
				break;
			}
		}
		if(isStopped()) return;
		
		// Command 03 upload of picByte in payloadSize chunks, sent and acknowledged in groups of
		// up to ten frames.
		if(!userInfoExists) {
			// 2: 收到命令2无错误则发送命令3包
			int len = picByte.length;
			// Ceiling division. E.g. len 1000 and payloadSize 128 give 999/128+1 = 8 packets, and
			// lastPachLen = 999%128+1 = 104, since 7*128 = 896 and 1000-896 = 104.
			int totalPach = (len - 1) / payloadSize + 1;
			int currentLen = 0; // 当前字节数
			byte[] data = new byte[payloadSize];
			int lastPachLen = (picByte.length - 1) % payloadSize + 1;
			// Used only in the log text for the final short group. E.g. 23 packets give 3, so the
			// last group is logged as 21-23.
			int lastGroupSize = totalPach % 10;
			ArrayList<byte[]> list = new ArrayList<>(10);
			// Packet numbers are 1-based. The packet number and the total are sent as unpadded hex
			// text, e.g. 12 → "c".
			for(int i=1; i<=totalPach; i++) {
				if(isStopped()) return;
				ProtocolFrame frame = new ProtocolFrame();
				frame.setVersion(protocolVersion);
				// 包号
				frame.setPack(Integer.toHexString(i));
				// 总包数
				frame.setMaxPack(Integer.toHexString(totalPach));
				if(i == totalPach) { // 这是最后一个包了
					data = new byte[lastPachLen];
				} else {
					data = new byte[payloadSize];
				}
				// currentLen walks through picByte. It goes back to 0 together with i when the
				// meter asks for a full restart.
				System.arraycopy(picByte, currentLen, data, 0, data.length);
				currentLen += data.length;
				// The length field is the raw byte count as unpadded hex, e.g. 104 → "68".
				frame.setDataLength(Integer.toHexString(data.length)); // 当前包数据长度
				if(!"0100".equalsIgnoreCase(protocolVersion)) 
					this.xorWithKey(data, data.length);
				frame.setData(data);
				byte[] packetBytes = frame.buildFrame("03");
				// Built frames collect in list until a group boundary, so a resend sends exactly
				// the same frames again.
				list.add(packetBytes);
				
				// 命令03。每10 个包应答一次，最后一个包要应答
				int mod = i % 10;
				// A reply is awaited after every 10th packet and after the last one; with 23
				// packets the groups are 1-10, 11-20 and 21-23.
				if(mod == 0 || i == totalPach) {
					while(true) {
						if(isStopped()) return;
						log("命令三");
						if(mod == 0) {
							log("总包数=" + totalPach + " 发送的包号=" + (i - 9) + "-" +i);
						} else {
							if(i == totalPach) {
								log("总包数=" + totalPach + " 发送的包号=" + (i - lastGroupSize + 1) + "-" +i);
							}
						}
						currPf = sendPackets(list);
						if(isStopped()) return;
						if(currPf == null || !currPf.isSuccess()) return;
						if(TextUtils.isEmpty(currPf.getCmd())
								|| !"03".equalsIgnoreCase(currPf.getCmd())) { // 如果不是命令三的确认就退出
							log("接收的命令字不是CMD03=" + currPf.getCmd());
							return;
						}
						String dataLength = currPf.getDataLength();
						// The acknowledgement must declare length 0019, i.e. 25 bytes. Element 1
						// of the parseDeviceStatus list is then the status code.
						if(!"0019".equalsIgnoreCase(dataLength)) { // 应答数据长度异常
							log("命令三收到的数据异常");
							DeviceStatus status = DeviceStatus.ERR_EXEC;
							postEvent(new Pair(status, null));
							return;
						}
						ArrayList<String> info = parseDeviceStatus(currPf);
						// 00, or any code not matched here, resends the same group. 01 clears list
						// and goes on. 02 clears list and sets i and currentLen to 0, so the
						// loop's i++ restarts at packet 1.
						if("00".equals(info.get(1))) { // 重新发送这一组包
							continue;
						} else if("01".equals(info.get(1))) {
							currPf.setSuccess(false);
							list.clear();
							break;
						} else if("02".equals(info.get(1))) { // 从第一个包重新发送
							currPf.setSuccess(false);
							list.clear();
							i = 0;
							currentLen = 0;
							break;
						}
					}
				}
				
			}
		}
		
		// Reached both after a finished upload and when the meter already holds the user.
		DeviceStatus status = DeviceStatus.PRC_READY;
		postEvent(new Pair(status, null));
		ProtocolFrame cmd04Frame = new ProtocolFrame();
		cmd04Frame.setVersion(protocolVersion);
		// The command 04 payload is a fixed 21 bytes: the user id, then the meal-time bytes.
		// arraycopy throws if the two together exceed 21 bytes; any bytes not filled stay zero.
		byte[] bt = new byte[21];
		System.arraycopy(userId, 0, bt, 0, userId.length);
		System.arraycopy(params.getMealTime(), 0, bt, userId.length, params.getMealTime().length);
		String mealTimeHex = ByteUtils.bytes2HexStr(params.getMealTime());
		log(mealTimeHex);
		// 命令四的数据长度　21
		cmd04Frame.setDataLength(Integer.toHexString(21));
		// 如果是0100则不需要加密
		if(!"0100".equalsIgnoreCase(protocolVersion)) this.xorWithKey(bt, bt.length);
		cmd04Frame.setData(bt);
		byte[] buildFrame = cmd04Frame.buildFrame("04");
		// Command 04 reply codes: 00, or any code not matched here, resends; 01 enters the command
		// 05 report loop; 02 posts ERR_USER and ends the session.
		while(!isStopped()) {
			// 3.发送命令4，并收到设备判断是否已经存储该用户信息的错误信息
			log("命令四");
			currPf = sendAndWait(buildFrame);
			if(isStopped()) return;
			// 错误就退出反复次数
			if(currPf == null || !currPf.isSuccess()) return;
			if(TextUtils.isEmpty(currPf.getCmd())
					|| !"04".equalsIgnoreCase(currPf.getCmd())) { // 如果不是命令四的确认就退出
				log("接收的命令字不是CMD04=" + currPf.getCmd());
				return;
			}
			String dataLength = currPf.getDataLength();
			if(!"0019".equalsIgnoreCase(dataLength)) { // 应答数据长度异常
				log("命令四收到的数据异常");
				DeviceStatus st = DeviceStatus.ERR_EXEC;
				postEvent(new Pair(st, null));
				return;
			}
			ArrayList<String> info = parseDeviceStatus(currPf);
			if("00".equals(info.get(1))) {
				continue;
			} else if("01".equals(info.get(1))) { // 接受已经存储
				// 接收命令5，查询测试状态
				currPf.setSuccess(false);
				// Command 05 reports arrive without a request; each is awaited for up to 20000 ms.
				// The loop runs until the progress byte reads 100 and returns on any report that
				// is missing, failed, of the wrong command or of the wrong size.
				while(true) {
					if(isStopped()) return;
					log("命令五");
					currPf = waitForResponse(20000L);
					if(isStopped()) return;
					if(currPf == null || !currPf.isSuccess()) return;
					log("收到的数据=" + currPf.toString());
					if(TextUtils.isEmpty(currPf.getCmd())
							|| !"05".equalsIgnoreCase(currPf.getCmd())) { // 如果不是命令五就退出
						log("接收的命令字不是CMD05=" + currPf.getCmd());
						return;
					}
					dataLength = currPf.getDataLength();
					// 002A is 42 bytes: device id 0-23, environment code 24, error bytes 25-29,
					// finger code 30, finger error 31-35, progress byte 36, progress error 37-41.
					if(!"002A".equalsIgnoreCase(dataLength)) {
						log("测试进程收到的数据不是42个=" + HexUtils.hexToDecimal(dataLength));
						return;
					}
					byte[] data = currPf.getData();
					if(!"0100".equalsIgnoreCase(protocolVersion)) 
						xorWithKey(data, data.length);
					byte[] deviceId = new byte[24];
					System.arraycopy(data, 0, deviceId, 0, 24);
					byte[] comm = new byte[1];
					System.arraycopy(data, 24, comm, 0, 1);
					byte[] error = new byte[5];
					System.arraycopy(data, 25, error, 0, 5);
					byte[] hand = new byte[1];
					System.arraycopy(data, 30, hand, 0, 1);
					byte[] handErr = new byte[5];
					System.arraycopy(data, 31, handErr, 0, 5);
					byte[] proce = new byte[1];
					System.arraycopy(data, 36, proce, 0, 1);
					byte[] proceErr = new byte[5];
					System.arraycopy(data, 37, proceErr, 0, 5);
					// The environment and finger codes are compared as decoded characters, not as
					// numbers, so a byte holding the digit '1' matches "1".
					String envir = new String(comm);
					String errestr = ByteUtils.bytes2HexStr(error);
					log("环境温度收到的指令=" + envir);
					log("环境温度报错信息=" + errestr);
					// An all-zero error field is reported as null rather than as its hex text.
					if(errestr.equalsIgnoreCase("0000000000")) {
						errestr = null;
					}
					DeviceStatus testStatus;
					// 1 posts ERR_FINGER and 0 posts nothing. 6, 7, 8, 9 and 10 post their status
					// and end the session. 2, 3, 4, 5 and 11 post their status, and any other code
					// posts none; all of these then wait 10 s and post ERR_FINGER before the
					// finger code is checked.
					if("1".equals(envir)) {
						log("环境温度正常");
						testStatus = DeviceStatus.ERR_FINGER;
						postEvent(new Pair(testStatus, errestr));
					} else if("0".equals(envir)) {
						log("不是环境温度的指令");
					} else {
						if("6".equals(envir)) {
							log("手指温度偏低");
							testStatus = DeviceStatus.ERR_SZER_TL;
							postEvent(new Pair(testStatus, errestr));
							return;
						} else if("7".equals(envir)) {
							log("手指温度偏高");
							testStatus = DeviceStatus.ERR_SZER_TH;
							postEvent(new Pair(testStatus, errestr));
							return;
						} else if("2".equals(envir)) {
							log("环境温度偏低");
							testStatus = DeviceStatus.ERR_HJER_ETL;
							postEvent(new Pair(testStatus, errestr));
						} else if("3".equals(envir)) {
							log("环境温度偏高");
							testStatus = DeviceStatus.ERR_HJER_ETH;
							postEvent(new Pair(testStatus, errestr));
						} else if("4".equals(envir)) {
							log("环境湿度偏高");
							testStatus = DeviceStatus.ERR_HJER_EHH;
							postEvent(new Pair(testStatus, errestr));
						} else if("5".equals(envir)) {
							log("环境湿度偏低");
							testStatus = DeviceStatus.ERR_HJER_EHL;
							postEvent(new Pair(testStatus, errestr));
						} else if("8".equals(envir)) {
							log("环境条件不符");
							testStatus = DeviceStatus.ERR_HJER;
							postEvent(new Pair(testStatus, errestr));
							return;
						} else if("9".equals(envir)) {
							log("设备故障,请联系维修");
							testStatus = DeviceStatus.ERR_DEVICE;
							postEvent(new Pair(testStatus, errestr));
							return;
						} else if("10".equals(envir)) {
							testStatus = DeviceStatus.ERR_HJER_10;
							postEvent(new Pair(testStatus, errestr));
							return;
						} else if("11".equals(envir)) {
							testStatus = DeviceStatus.ERR_HJER_11;
							postEvent(new Pair(testStatus, errestr));
						}
						// An InterruptedException during this pause is caught and printed, so the
						// flow still goes on to ERR_FINGER.
						try {
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						testStatus = DeviceStatus.ERR_FINGER;
						postEvent(new Pair(testStatus, null));
					}
					
					// Finger code 1 posts ERR_FINGERIN, then PRC_BEGIN. 2 posts ERR_FNGR and ends
					// the session. 0 and other codes only go on to the progress byte.
					String handEr = new String(hand);
					if("1".equals(handEr)) { // 手指已经放入进行采血测试
						testStatus = DeviceStatus.ERR_FINGERIN;
						postEvent(new Pair(testStatus, null));
						testStatus = DeviceStatus.PRC_BEGIN;
						postEvent(new Pair(testStatus, null));
						handEr = "手指已经放入";
						log(handEr);
					} else if("2".equals(handEr)) { // 手指未检测到
						testStatus = DeviceStatus.ERR_FNGR;
						postEvent(new Pair(testStatus, null));
						log("未检测到手指");
						return;
					} else if("0".equals(handEr)) {
						handEr = "和放入手指无关的指令";
						log(handEr);
					}
					// The progress byte is read as an unsigned hex value: 0x64 → "100" finishes
					// the loop with PRC_DATA, 0xC8 → "200" ends with ERR_ERRO, 0 is ignored, and
					// any other value, e.g. 0x32 → "50", is posted as PRC_PROCESS.
					String proceStr = HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(proce));
					if("0".equals(proceStr)) {
						log("测试进程无关的指令");
					} else if("100".equals(proceStr)) { // 测试完成
						log("测试完成");
						currPf.setSuccess(false);
						testStatus = DeviceStatus.PRC_DATA;
						postEvent(new Pair(testStatus, proceStr));
						break;
					} else if("200".equals(proceStr)) {
						log("手指已拔出");
						testStatus = DeviceStatus.ERR_ERRO;
						postEvent(new Pair(testStatus, null));
						return;
					} else {
						testStatus = DeviceStatus.PRC_PROCESS;
						postEvent(new Pair(testStatus, proceStr));
					}
					currPf.setSuccess(false);
				}
				// The command 04 loop is left only after the command 05 loop has seen completion.
				break;
			} else if("02".equals(info.get(1))) {
				log("没有存储该用户信息,请重新测试");
				DeviceStatus testStatus = DeviceStatus.ERR_USER;
				postEvent(new Pair(testStatus, null));
				return;
			}
		}
		if(isStopped()) return;
		
		log("命令六");
		// The command 06 result also arrives without a request and is awaited for up to 20000 ms.
		currPf = waitForResponse(20000L);
		if(isStopped()) return;
		if(currPf == null || !currPf.isSuccess()) { // 异常退出
			return;
		}
		log("收到的数据=" + currPf.toString());
		if(TextUtils.isEmpty(currPf.getCmd())
				|| !"06".equalsIgnoreCase(currPf.getCmd())) { // 如果不是命令六就退出
			log("接收的命令字不是CMD06=" + currPf.getCmd());
			return;
		}
		String dataLength = currPf.getDataLength();
		if(TextUtils.isEmpty(dataLength)) {
			log("命令六数据长度为空");
			return;
		}
		// The expected length depends on the version: 0100 needs 0x38 = 56 bytes, 0200 needs 0x3a
		// = 58, and 0300 or above needs 0x4d = 77. Integer.valueOf parses "0300" as 300 and throws
		// NumberFormatException for version text that is not numeric.
		if("0100".equalsIgnoreCase(protocolVersion)) {
			if(!"0038".equalsIgnoreCase(dataLength)) {
				log("协议1.0测试结果收到的数据不是56个=" + HexUtils.hexToDecimal(dataLength));
				return;
			}
		} else if("0200".equalsIgnoreCase(protocolVersion)) {
			if(!"003a".equalsIgnoreCase(dataLength)) {
				log("协议2.0测试结果收到的数据不是58个=" + HexUtils.hexToDecimal(dataLength));
				return;
			}
		} else if(Integer.valueOf(protocolVersion) >= Integer.valueOf("0300")) {
			if(!"004d".equalsIgnoreCase(dataLength)) {
				log("协议" + protocolVersion + "测试结果收到的数据不是77个=" + HexUtils.hexToDecimal(dataLength));
				return;
			}
		}
		
		byte[] resultData = currPf.getData();
		if(!"0100".equalsIgnoreCase(protocolVersion))
			this.xorWithKey(resultData, resultData.length);
		// Layout: device id 0-23, user id 24-42, one byte at 43, then two-byte fields for glucose
		// 44, soa 46, spd 48, pse 50, temperature 52 and humidity 54.
		byte[] resultDev = new byte[24];
		System.arraycopy(resultData, 0, resultDev, 0, 24);
		byte[] resultManual = new byte[19];
		System.arraycopy(resultData, 24, resultManual, 0, 19);
		byte[] resultYh = new byte[1];
		System.arraycopy(resultData, 43, resultYh, 0, 1);
		byte[] resultGlu = new byte[2];
		System.arraycopy(resultData, 44, resultGlu, 0, 2);
		byte[] resultSoa = new byte[2];
		System.arraycopy(resultData, 46, resultSoa, 0, 2);
		byte[] resultSpd = new byte[2];
		System.arraycopy(resultData, 48, resultSpd, 0, 2);
		byte[] resultPse = new byte[2];
		System.arraycopy(resultData, 50, resultPse, 0, 2);
		byte[] envirTem = new byte[2];
		System.arraycopy(resultData, 52, envirTem, 0, 2);
		byte[] envirHum = new byte[2];
		System.arraycopy(resultData, 54, envirHum, 0, 2);
		byte[] checkGluBytes = new byte[2];
		// offset is where the meter time would start: 56 under 0100, or 58 once the two checkGlu
		// bytes at 56-57 are present.
		int offset = 56;
		String checkGluStr = null;
		if(!"0100".equalsIgnoreCase(protocolVersion)) { // 这个只有2.0以上的协议才有
			System.arraycopy(resultData, 56, checkGluBytes, 0, 2);
			String checkGluHex = ByteUtils.bytes2HexStr(checkGluBytes);
			// The two bytes are read as one hex number, first byte high, and divided by 10: e.g.
			// 00 37 → "0037" → 55 → 5.5.
			Double checkGluValue = Double.valueOf(HexUtils.hexToDecimal(checkGluHex)) / 10;
			checkGluStr = String.valueOf(checkGluValue);
			offset = 58;
		}
		byte[] meterTime = new byte[19];
		String timeStr = null;
		// Only 0300 and 0301 read the 19-byte meter time at offset 58; 58+19 matches the 77-byte
		// length. Other versions of 0300 or above pass the 77-byte check but leave timeStr null.
		if("0300".equalsIgnoreCase(protocolVersion) 
				|| "0301".equalsIgnoreCase(protocolVersion)) { // 这个只有3.0之后的协议才有
			System.arraycopy(resultData, offset, meterTime, 0, meterTime.length);
			timeStr = new String(meterTime);
		}
		
		// glu, soa, et and eh carry one decimal place and are divided by 10; spd and pse are whole
		// numbers, e.g. 00 48 → 72.0.
		double glu = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(resultGlu))) / 10;
		double soa = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(resultSoa))) / 10;
		double spd = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(resultSpd)));
		double pse = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(resultPse)));
		double et = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(envirTem))) / 10;
		double eh = Double.valueOf(HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(envirHum))) / 10;
		GluResult result = new GluResult();
		result.setDeviceId(new String(resultDev));
		result.setUserId(new String(resultManual));
		result.setGlucose(String.valueOf(glu));
		result.setSoa(String.valueOf(soa));
		result.setSpd(String.valueOf(spd));
		result.setPse(String.valueOf(pse));
		result.setEt(String.valueOf(et));
		result.setEh(String.valueOf(eh));
		result.setCheckGlu(checkGluStr);
		result.setMeasureTime(timeStr);
		log("测试完成，接收数据成功");
		DeviceStatus resultStatus = DeviceStatus.PRC_RESULT;
		postEvent(new Pair(resultStatus, result));
		currPf.setSuccess(false);
		// The acknowledgement is command 06 with the single byte 0x01, a length field of "1",
		// keyed like every other payload.
		ProtocolFrame ackFrame = new ProtocolFrame();
		ackFrame.setVersion(protocolVersion);
		int hex = Integer.parseInt("01", 16);
		byte[] ackBytes = new byte[1];
		ackBytes[0] = (byte) hex;
		ackFrame.setDataLength(Integer.toHexString(ackBytes.length));
		if(!"0100".equalsIgnoreCase(protocolVersion)) 
			this.xorWithKey(ackBytes, ackBytes.length);
		ackFrame.setData(ackBytes);
		byte[] ackFrameBytes = ackFrame.buildFrame("06");
		sendData(ackFrameBytes);
		Thread.sleep(10);
		readIntermediateData(); 
	}

	/**
	 * Checks the map and turns each entry into the fixed-width text fields of a fresh CommandData.
	 * A missing required value throws, and a value of the wrong type throws ClassCastException at
	 * its cast.
	 */
	@Override
	public void config(Map<String, Object> paramMap) {
		if(paramMap == null) {
			throw new NullPointerException("配置对象map为空(null)");
		}
		// A missing test flag defaults to false and is stored through setIgnoredFlag.
		Boolean test = (Boolean)paramMap.get("test");
		if(test == null) test = false;
		String userId = (String)paramMap.get("userId");
		if(userId == null || userId.isEmpty()) {
			throw new IllegalArgumentException("用户ID(userId)为空(null)");
		}
		String userIcon = (String)paramMap.get("userName");
		if(userIcon == null || userIcon.isEmpty()) {
			throw new IllegalArgumentException("用户名(userName)为空(null)");
		}
		// With no picture file, the user name goes to NameStore.save, and doWork then falls back
		// to reading shareImage.bmp.
		File file = (File) paramMap.get("userNamePicture");
		if(file == null)
			NameStore.save(context, userIcon);
		
		// Short ids are left-padded with zeros to 19 characters, e.g. "12345" becomes fourteen
		// zeros plus "12345"; longer ids pass unchanged.
		if(userId.length() < 19) {
			StringBuffer sb = new StringBuffer();
			int diff = 19 - userId.length();
			while(sb.length() < diff) {
				sb.append("0");
			}
			sb.append(userId);
			userId = sb.toString();
		}
		Date date = (Date)paramMap.get("date");
		Integer ageInt = (Integer)paramMap.get("age");
		if(ageInt == null) {
			throw new IllegalArgumentException("用户年龄(age)为空(null)");
		}
		// Age is clamped to 10..99 and written as two digits, e.g. 5 → "10", 120 → "99".
		if(ageInt >99) ageInt = 99;
		if(ageInt < 10) ageInt = 10;
		String age = String.format("%02d", ageInt);
		
		Integer heightInt = (Integer)paramMap.get("height");
		if(heightInt == null || heightInt < 0) {
			throw new IllegalArgumentException("用户身高(height)为空(null)");
		}
		// Zero-padded to at least three digits, e.g. 5 → "005"; 1000 gives four characters.
		String height = String.format("%03d", heightInt);
		
		Integer weightInt = (Integer)paramMap.get("weight");
		if(weightInt == null || weightInt < 0) {
			throw new IllegalArgumentException("用户体重(weight)为空(null)");
		}
		String weight = String.format("%03d", weightInt);
		
		String diabetes = (String)paramMap.get("diabetes");
		if(diabetes == null || diabetes.isEmpty()) {
			throw new IllegalArgumentException("用户糖尿病类型(diabetes)为空(null)");
		}
		
		Double fpg = (Double)paramMap.get("fpg");
		// A missing or negative fpg becomes 0.0 and is stored as its Double text, e.g. 5.6 →
		// "5.6".
		if(fpg == null || fpg < 0) {
			fpg = 0.0;
		}
		
		String meal = (String)paramMap.get("meal");
		if(meal == null || meal.isEmpty()) {
			throw new IllegalArgumentException("用户吃饭类型(meal)为空(null)");
		}
		
		String medication = (String)paramMap.get("medication");
		// Medication must be exactly five characters.
		if(medication == null || medication.length() != 5) {
			throw new IllegalArgumentException("用户用药情况(medication)为空或者格式错误");
		}
		
		// A missing or empty fpgState defaults to "4".
		String fpgState = (String)paramMap.get("fpgState");
		if(fpgState == null || fpgState.isEmpty()) {
			fpgState = "4";
		}
		
		Double hgbInt = (Double)paramMap.get("hgb");
		if(hgbInt == null || hgbInt < 0) {
			hgbInt = 0.0;
		}
		// hgb is truncated, not rounded, before padding, e.g. 12.7 → "012".
		String hgb = String.format("%03d", hgbInt.intValue());
		
		// mealtime is not checked here and is stored as given; checkGlu defaults to "0".
		String mealtime = (String)paramMap.get("mealtime");
		String checkGlu = (String)paramMap.get("checkGlu");
		if(checkGlu == null) checkGlu = "0";
		Boolean fingerMode = (Boolean)paramMap.get("fingerMode");
		if(fingerMode == null) fingerMode = false;
		Boolean mivizaMode = (Boolean)paramMap.get("mivizaMode");
		if(mivizaMode == null) mivizaMode = false;
		String[] checks = (String[]) paramMap.get("checks");
		// Exactly 12 values are required. Under 0301 they become the nameValByte part of the
		// command 02 trailer.
		if(checks == null || checks.length != 12) {
			throw new IllegalArgumentException("传入12个校准值有误");
		}
		// A new CommandData replaces any earlier one, so each config call fully resets the values
		// doWork sends.
		params = new CommandData();
		params.setIgnoredFlag(test);
		
		params.setUserId(userId);
		params.setIgnoredValue(userIcon);
		params.setFile(file);
		params.setAge(age);
		params.setHeight(height);
		params.setWeight(weight);
		params.setDiabetes(diabetes);
		params.setFpg(String.valueOf(fpg));
		params.setFpgState(fpgState);
		params.setHgb(hgb);
		params.setMeal(meal);
		params.setMedication(medication);
		params.setMealTime(mealtime);
		params.setFingerMode(fingerMode);
		params.setMivizaMode(mivizaMode);
		params.setCheckGlu(checkGlu);
		params.setChecks(checks);
	}
	
	@Override
	public void stop() {
		super.stop();
	}

}
