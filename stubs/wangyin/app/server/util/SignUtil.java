package wangyin.app.server.util;

import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the WePay (wangyin) merchant signing utility: the order's fields as sorted
 * "name=value" pairs, signed SHA1withRSA with the merchant's Base64 PKCS#8 private key.
 */
public class SignUtil {

    public static String signString(Object object, List<String> excludes) throws IllegalAccessException {
        Map<String, Object> values = new TreeMap<String, Object>();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || excludes.contains(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(object);
            if (value != null) {
                values.put(field.getName(), value);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    public static byte[] sign(byte[] data, String privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signature.update(data);
        return signature.sign();
    }
}
