/*
 * Decrypts a byte stream into an in-memory output with a key from password-based key derivation.
 * The password is the Base64-decoded KeyMaterial.text joined with a second decoded part. The salt
 * and IV are also Base64-decoded, and the algorithm names come from StringCrypt.unpack. Input is
 * fed to the cipher in 64-byte chunks, and doFinal then flushes whatever the cipher still holds.
 */
package app.device;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptingCopier implements PushMessage{
    public static final String sharedText = StringCrypt.unpack(
            new byte[]{}
    );
    public final ColorStringifier source;

    public DecryptingCopier(@NonNull ColorStringifier source) {
        this.source = source;
    }

    public final void decryptStream(@NonNull InputStream input, @NonNull ByteArrayOutputStream output) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Dereferences source, so a null source fails here with a NullPointerException before any
        // key work.
        source.getClass();
        String firstPart = new String(Base64.decode(KeyMaterial.text.getBytes(), Base64.DEFAULT));
        String secondPart= new String(Base64.decode("".getBytes(), Base64.DEFAULT));
        String salt= new String(Base64.decode("".getBytes(), Base64.DEFAULT));
        IvParameterSpec ivParams = new IvParameterSpec(Base64.decode("".getBytes(), Base64.DEFAULT));
        String fullKey=firstPart.concat(secondPart );
        SecretKeyFactory factory =SecretKeyFactory.getInstance(StringCrypt.unpack(new byte[]{}));
        // Derives a 256-bit key (the length is in bits) from the password and salt bytes with 16
        // iterations.
        PBEKeySpec specs =new PBEKeySpec(fullKey.toCharArray(),salt.getBytes(),16,256);
        SecretKeySpec keySpec =new SecretKeySpec(factory.generateSecret(specs).getEncoded(), StringCrypt.unpack(new byte[]{}));
        Cipher cipher =Cipher.getInstance(StringCrypt.unpack(new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2,keySpec,ivParams);
        byte[] buffer=new byte[64];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                break;
            }
            // update can return null when a chunk yields no output, so only non-null results are
            // written.
            byte[] out = cipher.update(buffer, 0, bytesRead);
            if (out != null) {
                output.write(out);
            }
        }
        // Processes any bytes the cipher still buffers; failures in this final step propagate as
        // the declared exceptions.
        byte[] from=cipher.doFinal();
        if (from != null) {
            output.write(from);
        }
    }

}
