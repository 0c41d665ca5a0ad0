package com.norlador.intelli.license;

import com.norlador.intelli.license.xml.EnvInfo;
import com.norlador.intelli.license.xml.IntelligenceLicense;
import com.norlador.intelli.license.xml.ProductLicense;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * License公用基类
 */
public abstract class LicenseBase
{
	// 日志对象
	protected static final Log LOG = LogFactory.getLog(LicenseBase.class);
	
	/**
	 * 读取license.xml文件
	 * @param xmlFileName License文件
	 * @return IntelligenceLicense类型的License对象
	 * @throws UnsupportedEncodingException
	 * @throws FileNotFoundException
	 * @throws MarshalException
	 * @throws ValidationException
	 */
	protected static IntelligenceLicense readLicense(
			String xmlFileName)
		throws
			UnsupportedEncodingException, FileNotFoundException,
			MarshalException, ValidationException
	{
		// UTF-8 is fixed here; a file written in another encoding will fail to parse or read
		// wrongly. Close errors are ignored.
		Reader r = null;
		try {
			r = new InputStreamReader(
					new FileInputStream(xmlFileName), "UTF-8");
			return IntelligenceLicense.unmarshal(r);
		} finally {
			if (r != null) {
				try { r.close();} catch (IOException e) {}
			}
		}
	}
	
	/**
	 * 读取公钥
	 * @param fileName 公钥文件名
	 * @return 公钥对象
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	protected PublicKey readPublicKey(
			String fileName)
		throws IOException, NoSuchAlgorithmException, InvalidKeySpecException
	{
		// Decodes the raw key bytes as written by saveKeyPair.
		return J.Ò00000(FileUtil.readBytes(fileName));
	}
	
	/**
	 * 读取私钥
	 * @param fileName 私钥文件名
	 * @return 私钥对象
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	protected PrivateKey readPrivateKey(
			String fileName)
		throws IOException, NoSuchAlgorithmException, InvalidKeySpecException
	{
		return J.o00000(FileUtil.readBytes(fileName));
	}
	
	/**
	 * 将License对象转化为XML文本
	 * @param lic License对象
	 * @return 完整的XML文本
	 * @throws MarshalException
	 * @throws ValidationException
	 */
	protected String marshalLicense(IntelligenceLicense lic) throws MarshalException, ValidationException
	{
		CharArrayWriter w = new CharArrayWriter();
		lic.marshal(w);
		return w.toString();
	}
	
	/**
	 * The serial number digests user, project, one product's info, its license, type and scope,
	 * joined by separator lines. Changing the order or separator changes every serial number. The
	 * index must lie within the product license count.
	 */
	protected void assignSerialNumber(IntelligenceLicense lic, int productLicenseIndex) throws MarshalException, ValidationException, IOException, NoSuchAlgorithmException {
		CharArrayWriter w = new CharArrayWriter();
		lic.getUserInfo().marshal(w);
		w.write("\n==========\n");
		lic.getProjectInfo().marshal(w);
		w.write("\n==========\n");
		ProductLicense pl = lic.getProductLicense(productLicenseIndex);
		pl.getProductInfo().marshal(w);
		w.write("\n==========\n");
		pl.getLicense().marshal(w);
		w.write("\n==========\n");
		w.write(pl.getLicenseType().toString());
		w.write("\n==========\n");
		w.write(pl.getLicenseScope().toString());
		pl.setSerialNumber(encodeText(w.toString()));
	}
	
	/**
	 * 将License对象中除环境变量外的内容转化为XML文本
	 * @param lic License对象
	 * @return 除环境变量外的部分XML文本
	 * @throws MarshalException
	 * @throws ValidationException
	 * @throws IOException
	 */
	protected String marshalLicenseContent(IntelligenceLicense lic) throws MarshalException, ValidationException, IOException
	{
		// Leaves out the environment info. Product licenses are separated but not followed by a
		// separator, so zero product licenses leave a trailing separator after VendorInfo.
		CharArrayWriter w = new CharArrayWriter();
		
		// Export UserInfo
		lic.getUserInfo().marshal(w);
		
		w.write("\n==========\n");
		// Export ProjectInfo
		lic.getProjectInfo().marshal(w);
		
		w.write("\n==========\n");
		// Export VendorInfo
		lic.getVendorInfo().marshal(w);
		
		w.write("\n==========\n");
		int n = lic.getProductLicenseCount();
		for (int i = 0 ; i < n; ++i)
		{
			// Export ProductLicense
			lic.getProductLicense(i).marshal(w);
			if (i < n - 1)
				w.write("\n==========\n");
		}
		
		return w.toString();
	}
	
	/**
	 * Both OS and CPU must be set, or marshalling throws; this text is the exact input signed in
	 * EnvInfoGenerator.
	 */
	protected String marshalEnvInfo(EnvInfo info) throws MarshalException, ValidationException, IOException {
		CharArrayWriter w = new CharArrayWriter();
		info.getOS().marshal(w);
		w.write("\n==========\n");
		info.getCPU().marshal(w);
		
		return w.toString();
	}

	/**
	 * 计算文本的摘要并转化为字母表形式
	 * @param content 文本内容
	 * @return 字母表形式的内容摘要
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	protected String encodeText(String content) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		return toLetterCode(J.Object(content.getBytes("UTF-8")));
	}
	
	/**
	 * 将内容的摘要转化为字母表形式后拼接在内容的尾部并输出
	 * @param contentBeforeDigest 原始内容
	 * @return 合并了摘要的内容字节流
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws SignatureException
	 * @throws IOException
	 */
	protected byte[] withEncodedDigest(String contentBeforeDigest) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException
	{
		byte[] digest = J.Object(contentBeforeDigest.getBytes("UTF-8"));
		// The same separator as the other sections comes before the letter-coded digest of the
		// content.
		return (contentBeforeDigest + "\n==========\n" + toLetterCode(digest)).getBytes("UTF-8");
	}
	
	/**
	 * 将原始数据（字节流）转化为字母表数据
	 * @param bytes 原始数据字节流
	 * @return 字母表形式的字符串
	 */
	private String toLetterCode(byte[] bytes)
	{
		// Each nibble maps to 'A'..'P': byte 0x3C gives "DM". A dash follows every fourth byte
		// except the last, so 8 bytes give 16 letters plus one dash.
		int base = 'A';
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// 高4位和低4位各对应一个字母
			sb.append((char) (((bytes[i] >>> 4) & 0xf) + base));
			sb.append((char) ((bytes[i] & 0xf) + base));
			// 每4个字节之间用"-"分隔
			if ((i + 1) % 4 == 0 && i + 1 != bytes.length) {
				sb.append("-");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 保存密钥对
	 * @param publicKeyFileName 公钥文件名
	 * @param privateKeyFileName 私钥文件名
	 * @param pair 密钥对
	 * @throws IOException
	 */
	protected void saveKeyPair(
			String publicKeyFileName, String privateKeyFileName, KeyPair pair)
		throws IOException
	{
		FileUtil.writeBytes(publicKeyFileName, pair.getPublic().getEncoded());
		FileUtil.writeBytes(privateKeyFileName, pair.getPrivate().getEncoded());
	}
	
	/**
	 * 用私钥对字节流进行签名并编码为字符串输出
	 * @param priKey 私钥
	 * @param toSign 被签名的字节流
	 * @return 编码后的签名字符串
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws SignatureException
	 * @throws IOException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 */
	protected String signBytes(PrivateKey priKey, byte[] toSign)
		throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException, NoSuchPaddingException,
		IllegalBlockSizeException, BadPaddingException
	{
		return G.o00000(J.o00000(priKey, toSign), true);
	}
	
	/**
	 * 生成License文件，并将公钥和私钥写入License文件尾部
	 * @param licenseFileName License文件名
	 * @param licenseXml XML描述文本
	 * @param pubKey 公钥
	 * @param tempKey 第二个公钥
	 * @param priKey 私钥
	 * @throws IOException
	 */
	protected void saveLicenseFile(
			String licenseFileName, String licenseXml, PublicKey pubKey, PublicKey tempKey, PrivateKey priKey)
		throws IOException
	{
		// Each chunk is a 4-byte little-endian length followed by its bytes, in the order XML,
		// public key, second key, private key; a reader must use the same order.
		ByteArrayOutputStream m = new ByteArrayOutputStream();
		writeChunk(m, licenseXml.getBytes("UTF-8"));
		writeChunk(m, pubKey.getEncoded());
		writeChunk(m, tempKey.getEncoded());
		writeChunk(m, priKey.getEncoded());
		// The combined bytes are encoded by G into text before being written as UTF-8.
		FileUtil.writeText(licenseFileName, G.o00000(m.toByteArray(), true), "UTF-8");
	}
	
	private void writeChunk(OutputStream out, byte[] bytes) throws IOException {
		FileUtil.writeInt(bytes.length, out);
		out.write(bytes);
	}
}
