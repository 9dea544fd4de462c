/*
 * Links to a device over the phone's audio channel through an A01Kernel: one thread pulls kernel
 * audio and plays it on an AudioTrack, another records microphone samples and feeds them to the
 * kernel decoder. i() tunes thresholds per handset, initialises the kernel and starts both
 * threads. t() runs a parameter handshake while needsConfig is set, then sends a buffer and polls
 * the kernel status. s() returns a reply only after a successful t(), collecting kernel output
 * until a full "M" frame arrives. The flags running, cmdOk, needsConfig and stopped carry state
 * between these calls, and m() stops both threads.
 */
package app.bluetooth;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.audiofx.BassBoost;

import com.gardazo.xpos.A01Kernel;
import com.gardazo.xpos.bf_2;

import java.util.Hashtable;

import pos.util.PosCardUtils;

public final class AudioLink extends bf_2 {
    public static AudioLink instance;
    public A01Kernel kernel;
    public boolean running;
    /**
     * True only after t() has seen the expected kernel status; s() returns nothing while it is
     * false.
     */
    public boolean cmdOk;
    /**
     * Set by i() so the next t() first sends params; cleared once that handshake succeeds.
     */
    public boolean needsConfig;
    public byte[] params;
    /**
     * Set by m() or by a failing audio thread to abort the polling loops in t().
     */
    public boolean stopped;
    public int minBufSize;
    public AudioTrack track;
    public Thread playThread;
    public boolean playStop;
    public BassBoost bassBoost;
    public AudioRecord recorder;
    public Thread recordThread;
    public boolean recordStop;
    public int recordBufSize;
    /**
     * Multiplier for the minimum AudioTrack buffer: 2 by default, 1 on some handsets.
     */
    public int playBufSize;

    @Override
    public final boolean f() {
        return running;
    }

    @Override
    public final boolean i() {
        // These defaults hold for any handset not matched below; the first matching branch
        // overrides some of them.
        int audioDecodeConfigIndex = 0;
        int PLAY_BUF_SIZE_COO = 2;
        int audioCfgPositive = 200;
        int audioCfgNegative = 50;

        // per-device audio tuning by brand and model
        try {
            // A null BRAND or MODEL makes a comparison throw before any branch assigns, so the
            // catch leaves all defaults in place.
            String brand = VolumeHelper.BRAND;
            String model = VolumeHelper.MODEL;
            // Example: brand samsung with model SM-A520F reaches the SM-A5 branch, giving decode
            // index 3 while thresholds stay 200 and 50 and the buffer multiplier stays 2.
            if (brand.toLowerCase().equals("alps") && model.toUpperCase().equals("QDB_E11")) {
                audioDecodeConfigIndex = 1;
                audioCfgNegative = 20;
                audioCfgPositive = 1600;
            } else if (brand.toLowerCase().equals("samsung") && model.equals("SM-N9109W")) {
                audioCfgNegative = 8;
                audioCfgPositive = 500;
            } else if ((brand.toLowerCase().equals("htc") && model.startsWith("HTC 802t"))
                    || (brand.toLowerCase().equals("huawei") && model.startsWith("HUAWEI P7"))
                    || (brand.toLowerCase().equals("huawei") && model.startsWith("PE-TL"))) {
                audioCfgNegative = 20;
            } else if (brand.toUpperCase().equals("UOOGOU") && model.toUpperCase().equals("UOOGOU")) {
                PLAY_BUF_SIZE_COO = 1;
                audioCfgNegative = 8;
            } else if ((brand.equals("Honor") && model.equals("Che1-CL20"))
                    || (brand.equals("Huawei") && model.equals("C8817D"))
                    || (brand.equals("samsung") && model.equals("SM-G5308W"))
                    || (brand.equals("samsung") && model.startsWith("SM-A5"))
                    || (brand.equals("Xiaomi") && model.startsWith("201"))) {
                audioDecodeConfigIndex = 3;
            } else if (brand.equals("docomo") && model.startsWith("SO-03F")) {
                VolumeHelper.enabled = false;
                PLAY_BUF_SIZE_COO = 1;
                audioDecodeConfigIndex = 3;
            } else if (brand.equals("samsung") && model.toUpperCase().equals("SM-N9008")) {
                PLAY_BUF_SIZE_COO = 1;
                audioCfgNegative = 8;
                audioCfgPositive = 500;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Volume is adjusted only when an override level is set and not empty.
        String audioVolume = VolumeHelper.overrideLevel;
        if (audioVolume != null && !"".equals(audioVolume)) {
            VolumeHelper.adjustVolume();
        }

        // The decode index picks the parameter row that t() later sends through
        // java_mobile_para_cfg.
        byte[] audioParams = VolumeHelper.volumeTable[audioDecodeConfigIndex];
        // Values pass through a Hashtable and are read straight back, so each get key must match
        // its put key exactly or the unboxing cast throws NullPointerException.
        Hashtable<String, Object> audioInfo = new Hashtable<>();
        audioInfo.put("audio_decode_config_index", audioDecodeConfigIndex);
        audioInfo.put("PLAY_BUF_SIZE_COO", PLAY_BUF_SIZE_COO);
        audioInfo.put("positive", audioCfgPositive);
        audioInfo.put("negatvie", audioCfgNegative);
        audioInfo.put("audioControl", VolumeHelper.enabled);
        audioInfo.put("paras", audioParams);
        playBufSize = (int) audioInfo.get("PLAY_BUF_SIZE_COO");
        audioDecodeConfigIndex = (int) audioInfo.get("audio_decode_config_index");
        int positive = (int) audioInfo.get("positive");
        int negative = (int) audioInfo.get("negatvie");
        l = (boolean) audioInfo.get("audioControl");
        params = (byte[]) audioInfo.get("paras");
        PosCardUtils.bytesToHex(params);
        // Thresholds reach the kernel on every call, even when the link is already running.
        kernel.java_set_jump_threshold_positive(positive, negative);

        // Returning here keeps a running link from starting more threads.
        if (running) {
            return true;
        }

        // Kernel init precedes the threads; cmdOk false blocks s() and needsConfig true forces the
        // handshake in the next t().
        kernel.java_mobile_init();
        running = true;
        cmdOk = false;
        needsConfig = true;

        try {
            startPlayback();
            startRecording();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in either start goes through m(), which stops whichever thread did start.
            m();
            return false;
        }
    }

    @Override
    public final void m() {
        // Flags go first so the loops in s(), t() and both threads see the stop; join then blocks
        // the caller until each thread has released its audio object.
        b_5 = true;
        stopped = true;
        recordStop = true;
        if (recordThread != null) {
            try {
                recordThread.interrupt();
                recordThread.join();
                recordThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recorder = null;

        playStop = true;
        if (playThread != null) {
            try {
                playThread.interrupt();
                playThread.join();
                playThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bassBoost != null) {
            bassBoost.release();
        }
        track = null;

        running = false;
    }

    @Override
    public final void n() {}

    /**
     * The audio link has no port, so the name is ignored and g() returns null.
     */
    @Override
    public final void o(String portName) {}

    @Override
    public final String g() {
        return null;
    }

    @Override
    public final byte[] s() {
        // Returns an empty array unless the last t() succeeded; otherwise waits 100 ms, restarts
        // kernel reception and polls every 500 ms, appending kernel output, until a full frame is
        // buffered or b_5 is set.
        byte[] recBuf = new byte[0];
        if (!cmdOk) {
            return recBuf;
        }

        try {
            // A reply longer than 2048 bytes makes arraycopy throw; the catch then yields an empty
            // array.
            recBuf = new byte[2048];
            byte[] tmp = new byte[3];
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            kernel.java_mobile_init_receive();
            int count = 0;
            int recLength = 0;
            boolean done = false;

            while (!b_5) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                byte[] ketBuf = kernel.java_mobile_get_string();
                if (ketBuf == null || ketBuf.length <= 0) {
                    // No output yet, so the kernel is told to keep receiving.
                    kernel.java_mobile_conntinue_receive();
                } else {
                    System.arraycopy(ketBuf, 0, recBuf, count, ketBuf.length);
                    count += ketBuf.length;
                }

                // "M" frame: total length is the value at offsets 1-2 plus 4
                if (count > 3 && recBuf[0] == 77) {
                    System.arraycopy(recBuf, 0, tmp, 0, tmp.length);
                    int recLong = tmp[2];
                    if (recLong < 0) {
                        recLong += 256;
                    }
                    recLength = 256 * tmp[1] + recLong + 4;
                }

                // Once count reaches recLength, exactly recLength bytes are copied out and any
                // extra buffered bytes are dropped.
                if (recLength != 0 && count >= recLength) {
                    done = true;
                }
                if (done) {
                    byte[] validData = new byte[recLength];
                    System.arraycopy(recBuf, 0, validData, 0, recLength);
                    return validData;
                }
            }
        } catch (Exception ignored) {
        }

        return new byte[0];
    }

    @Override
    public final void t(byte[] sendBuf) {
        PosCardUtils.bytesToHex(sendBuf);

        try {
            // After a failed handshake needsConfig stays true, so the next t() tries it again
            // before sending.
            if (needsConfig) {
                cmdOk = false;
                stopped = false;
                kernel.java_mobile_init();
                kernel.java_mobile_para_cfg(params);

                // up to three configuration rounds of eleven polls each
                for (int n = 0; n < 3; n++) {
                    int count = 0;
                    while (true) {
                        if (stopped) {
                            cmdOk = false;
                            return;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        kernel.java_mobile_get_string();
                        if (kernel.java_mobile_pull_status() == 4) {
                            cmdOk = true;
                            break;
                        }

                        count++;
                        if (count == 11) {
                            if (n != 2) {
                                kernel.java_mobile_para_cfg(params);
                            }
                            break;
                        }
                    }
                    if (cmdOk) {
                        break;
                    }
                }

                // No status 4 in three rounds: return with cmdOk false so s() yields nothing.
                if (!cmdOk) {
                    cmdOk = false;
                    return;
                }
                needsConfig = false;
            }

            // cmdOk is cleared before sending, so s() stays empty unless this send reaches status
            // 3.
            cmdOk = false;
            stopped = false;
            kernel.java_mobile_init();
            kernel.java_mobile_send_data(sendBuf);

            // up to six send rounds of eleven polls each
            outer:
            for (int n = 0; n < 6; n++) {
                int count = 0;
                while (true) {
                    if (stopped) {
                        cmdOk = false;
                        return;
                    }

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    kernel.java_mobile_get_string();
                    if (kernel.java_mobile_pull_status() == 3) {
                        cmdOk = true;
                        return;
                    }

                    count++;
                    if (count == 11) {
                        if (n != 5) {
                            kernel.java_mobile_continue_send_data();
                        }
                        continue outer;
                    }
                    if (stopped) {
                        cmdOk = false;
                        return;
                    }
                }
            }

            // All six rounds ended without status 3.
            cmdOk = false;
        } catch (Exception e) {
            cmdOk = false;
        }
    }

    public final void startPlayback() {
        // The track buffer is playBufSize times the platform minimum, for example twice it by
        // default.
        minBufSize = AudioTrack.getMinBufferSize(44100, 2, 2);
        track = new AudioTrack(3, 44100, 2, 2, playBufSize * minBufSize, 1);

        if (l) {
            int sessionId = track.getAudioSessionId();
            bassBoost = new BassBoost(0, sessionId);
            bassBoost.setStrength((short) 0);
            bassBoost.setEnabled(true);
        }

        playThread = new Thread(new PlayLoop(track));
        // playStop is cleared before start so the new thread's loop runs; m() sets it to end the
        // loop.
        playStop = false;
        playThread.start();
    }

    public final void startRecording() {
        recordBufSize = AudioRecord.getMinBufferSize(44100, 2, 2);
        String minBufferSizeStr = Integer.toString(recordBufSize);
        // The recording buffer is at least 4096 bytes, and RecordLoop reads ten times that per
        // call, at least 40960 bytes.
        if (recordBufSize < 4096) {
            recordBufSize = 4096;
        }

        recorder = new AudioRecord(1, 44100, 2, 2, recordBufSize);
        recordThread = new Thread(new RecordLoop(recorder, recordBufSize * 10));
        recordStop = false;
        recordThread.start();
    }

    public final class PlayLoop implements Runnable {
        public AudioTrack track;

        public PlayLoop(AudioTrack audiotrack) {
            track = audiotrack;
        }

        @Override
        public final void run() {
            try {
                while (!playStop) {
                    byte[] audioData = kernel.java_mobile_pull_audio_data();
                    if (audioData != null && audioData.length > 0) {
                        track.play();
                        track.write(audioData, 0, audioData.length);
                        Thread.sleep(100L);
                        track.stop();
                    }
                }
                // The track is released on a normal stop and on an exception. An exception also
                // marks the link stopped and not running.
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
                track.release();
                b_5 = true;
                stopped = true;
                running = false;
            }
            track = null;
        }
    }

    public final class RecordLoop implements Runnable {
        public final int bufSize;
        public AudioRecord recorder;

        public RecordLoop(AudioRecord audiorecord, int bufSize) {
            this.bufSize = bufSize;
            recorder = audiorecord;
        }

        @Override
        public final void run() {
            try {
                android.os.Process.setThreadPriority(-19);
                recorder.startRecording();
                while (!recordStop) {
                    byte[] tmp_va = new byte[bufSize];
                    int tmp_vb = recorder.read(tmp_va, 0, tmp_va.length);
                    // Zero or negative read results are skipped; each positive read is copied to
                    // an exact-length array before java_mobile_decode_audio.
                    if (tmp_vb > 0) {
                        byte[] tmp_vc = new byte[tmp_vb];
                        System.arraycopy(tmp_va, 0, tmp_vc, 0, tmp_vc.length);
                        kernel.java_mobile_decode_audio(tmp_vc);
                    }
                }
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
                recorder.release();
                b_5 = true;
                stopped = true;
                running = false;
            }
            recorder = null;
        }
    }

}
