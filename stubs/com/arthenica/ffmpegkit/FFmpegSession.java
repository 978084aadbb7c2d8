package com.arthenica.ffmpegkit;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an ffmpeg-kit session (see FFmpegKit). It reads the options that the app passes
 * (-ss/-to before an input, -loop 1, -i, -map, -t, -shortest; every other option takes one value
 * and is passed over) and encodes nothing: it takes the samples of MP4 tracks, of MPEG audio (mp3)
 * frames or of a looped picture, keeps those inside the asked time range and writes them as they
 * are, into MP4, or as plain frames when MPEG audio alone goes to a .mp3 name.
 */
public class FFmpegSession {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    private static final int[] RATES = {44100, 48000, 32000, 0};

    private final String[] arguments;
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void execute() {
        try {
            int ms = run();
            StatisticsCallback callback = FFmpegKitConfig.statisticsCallback;
            if (callback != null) callback.apply(new Statistics(ms));
            returnCode = new ReturnCode(ReturnCode.SUCCESS);
        } catch (IOException | RuntimeException e) {
            Log.e("ffmpeg-kit", "failed: " + String.join(" ", arguments), e);
            returnCode = new ReturnCode(1);
        }
    }

    /** A stream: its MP4 sample entry, time scale and samples (bytes, duration, key frame). */
    private static final class Track {
        boolean video, mpegAudio, looped;
        long timescale = 1000;
        byte[] entry;
        List<byte[]> samples = new ArrayList<>();
        List<Long> durations = new ArrayList<>();
        List<Boolean> sync = new ArrayList<>();

        void add(byte[] data, long duration, boolean key) {
            samples.add(data);
            durations.add(duration);
            sync.add(key);
        }

        long ticks() {
            long sum = 0;
            for (long d : durations) sum += d;
            return sum;
        }

        long millis() {
            return ticks() * 1000 / timescale;
        }
    }

    private int run() throws IOException {
        List<List<Track>> inputs = new ArrayList<>();
        List<int[]> maps = new ArrayList<>();
        long from = 0, to = Long.MAX_VALUE, limit = Long.MAX_VALUE;
        boolean loop = false, shortest = false;
        int last = arguments.length - 1;
        for (int i = 0; i < last; i++) {
            switch (arguments[i]) {
                case "-ss": from = millis(arguments[++i]); break;
                case "-to": to = millis(arguments[++i]); break;
                case "-loop": loop = "1".equals(arguments[++i]); break;
                case "-t": limit = millis(arguments[++i]); break;
                case "-shortest": shortest = true; break;
                case "-map":
                    String[] map = arguments[++i].split(":");
                    maps.add(new int[]{Integer.parseInt(map[0]), map[1].charAt(0)});
                    break;
                case "-i":
                    List<Track> tracks = read(new File(arguments[++i]), loop);
                    for (Track track : tracks) cut(track, from, to);
                    inputs.add(tracks);
                    from = 0;
                    to = Long.MAX_VALUE;
                    loop = false;
                    break;
                default:
                    if (arguments[i].startsWith("-")) i++;
            }
        }
        List<Track> out = new ArrayList<>();
        if (maps.isEmpty()) {
            for (boolean video : new boolean[]{true, false}) {
                Track found = null;
                for (List<Track> input : inputs)
                    for (Track track : input) if (found == null && track.video == video) found = track;
                if (found != null) out.add(found);
            }
        } else {
            for (int[] map : maps)
                for (Track track : inputs.get(map[0]))
                    if (track.video == (map[1] == 'v')) { out.add(track); break; }
        }
        long length = shortest ? Long.MAX_VALUE : -1;
        for (Track track : out)
            if (!track.looped) length = shortest ? Math.min(length, track.millis()) : Math.max(length, track.millis());
        length = Math.min(length < 0 ? Long.MAX_VALUE : length, limit);
        if (out.isEmpty() || length == Long.MAX_VALUE) throw new IOException("no stream of known length");
        for (Track track : out) {
            if (track.looped) track.durations.set(0, length);
            else cut(track, 0, length);
            if (track.samples.isEmpty()) throw new IOException("nothing in the asked range");
        }
        File output = new File(arguments[last]);
        if (out.size() == 1 && out.get(0).mpegAudio && output.getName().endsWith(".mp3")) {
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (byte[] frame : out.get(0).samples) frames.write(frame);
            Files.write(output.toPath(), frames.toByteArray());
        } else {
            writeMp4(output, out);
        }
        long written = 0;
        for (Track track : out) written = Math.max(written, track.millis());
        return (int) written;
    }

    /** "12", "01:05" or "00:01:05" (optionally with a fraction) in milliseconds. */
    private static long millis(String time) {
        double seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Double.parseDouble(part);
        return Math.round(seconds * 1000);
    }

    /** Keeps the samples from the key frame at or before `from` up to `to` (milliseconds). */
    private static void cut(Track track, long from, long to) {
        if (track.looped) return;
        int begin = 0, end = track.samples.size();
        long ticks = 0;
        for (int i = 0; i < track.samples.size(); i++) {
            long at = ticks * 1000 / track.timescale;
            if (at <= from && track.sync.get(i)) begin = i;
            if (at >= to && end > i) end = i;
            ticks += track.durations.get(i);
        }
        end = Math.max(begin, end);
        track.samples = new ArrayList<>(track.samples.subList(begin, end));
        track.durations = new ArrayList<>(track.durations.subList(begin, end));
        track.sync = new ArrayList<>(track.sync.subList(begin, end));
    }

    private static List<Track> read(File file, boolean loop) throws IOException {
        byte[] b = Files.readAllBytes(file.toPath());
        if (b.length > 8 && "ftyp".equals(type(b, 0))) return readMp4(b);
        List<Track> tracks = new ArrayList<>();
        tracks.add(loop ? picture(b) : readMp3(b));
        return tracks;
    }

    private static Track picture(byte[] b) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, bounds);
        boolean png = b.length > 1 && (b[0] & 0xFF) == 0x89;
        Track track = new Track();
        track.video = track.looped = true;
        track.entry = box("mp4v", new byte[6], shorts(1), new byte[16], shorts(Math.max(bounds.outWidth, 0),
                Math.max(bounds.outHeight, 0)), ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(24, 0xFFFF),
                esds(png ? 0x6D : 0x6C, 4));
        track.add(b, 0, true);
        return track;
    }

    private static Track readMp3(byte[] b) throws IOException {
        Track track = new Track();
        track.mpegAudio = true;
        int p = 0, rate = 0, channels = 0;
        if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3')
            p = 10 + ((b[6] & 0x7F) << 21 | (b[7] & 0x7F) << 14 | (b[8] & 0x7F) << 7 | (b[9] & 0x7F));
        while (p + 4 <= b.length) {
            int h = (int) u32(b, p);
            int version = (h >> 19) & 3;
            if ((h >>> 21) != 0x7FF || ((h >> 17) & 3) != 1 || version == 1) break;
            int bitrate = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[(h >> 12) & 15] * 1000;
            int sampleRate = RATES[(h >> 10) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int perFrame = version == 3 ? 1152 : 576;
            if (bitrate == 0 || sampleRate == 0) break;
            int size = perFrame / 8 * bitrate / sampleRate + ((h >> 9) & 1);
            if (p + size > b.length) break;
            track.add(Arrays.copyOfRange(b, p, p + size), perFrame, true);
            rate = sampleRate;
            channels = ((h >> 6) & 3) == 3 ? 1 : 2;
            p += size;
        }
        if (track.samples.isEmpty()) throw new IOException("neither MP4 nor MPEG audio");
        track.timescale = rate;
        track.entry = box("mp4a", new byte[6], shorts(1), new byte[8], shorts(channels, 16, 0, 0), ints((long) rate << 16),
                esds(0x6B, 5));
        return track;
    }

    private static List<Track> readMp4(byte[] b) throws IOException {
        List<Track> tracks = new ArrayList<>();
        int moov = child(b, 0, b.length, "moov");
        if (moov < 0) throw new IOException("MP4 without moov");
        for (int trak = moov + 8; trak < moov + size(b, moov); trak += size(b, trak)) {
            if (!"trak".equals(type(b, trak))) continue;
            int mdia = child(b, trak, "mdia"), mdhd = child(b, mdia, "mdhd");
            String handler = type(b, child(b, mdia, "hdlr") + 12);
            if (!handler.equals("vide") && !handler.equals("soun")) continue;
            int stbl = child(b, child(b, mdia, "minf"), "stbl");
            int stsd = child(b, stbl, "stsd"), stts = child(b, stbl, "stts"), stsc = child(b, stbl, "stsc");
            int stsz = child(b, stbl, "stsz"), stss = child(b, stbl, "stss"), stco = child(b, stbl, "stco");
            int co64 = stco < 0 ? child(b, stbl, "co64") : -1;
            Track track = new Track();
            track.video = handler.equals("vide");
            track.timescale = u32(b, mdhd + (b[mdhd + 8] == 1 ? 28 : 20));
            track.entry = Arrays.copyOfRange(b, stsd + 16, stsd + 16 + size(b, stsd + 16));
            int count = (int) u32(b, stsz + 16), fixed = (int) u32(b, stsz + 12);
            List<Long> durations = new ArrayList<>();
            for (int e = 0; e < u32(b, stts + 12); e++)
                for (int k = 0; k < u32(b, stts + 16 + 8 * e); k++) durations.add(u32(b, stts + 20 + 8 * e));
            boolean[] key = new boolean[count];
            if (stss < 0) Arrays.fill(key, true);
            else for (int e = 0; e < u32(b, stss + 12); e++) key[(int) u32(b, stss + 16 + 4 * e) - 1] = true;
            int chunks = (int) u32(b, (stco < 0 ? co64 : stco) + 12), entries = (int) u32(b, stsc + 12), s = 0;
            for (int c = 1; c <= chunks && s < count; c++) {
                long offset = stco < 0 ? u32(b, co64 + 8 + 8 * c) << 32 | u32(b, co64 + 12 + 8 * c) : u32(b, stco + 12 + 4 * c);
                int perChunk = 0;
                for (int e = 0; e < entries; e++)
                    if (u32(b, stsc + 16 + 12 * e) <= c) perChunk = (int) u32(b, stsc + 20 + 12 * e);
                for (int k = 0; k < perChunk && s < count; k++, s++) {
                    int size = fixed != 0 ? fixed : (int) u32(b, stsz + 20 + 4 * s);
                    track.add(Arrays.copyOfRange(b, (int) offset, (int) offset + size), durations.get(s), key[s]);
                    offset += size;
                }
            }
            tracks.add(track);
        }
        return tracks;
    }

    private static void writeMp4(File output, List<Track> tracks) throws IOException {
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        long[] chunk = new long[tracks.size()];
        for (int i = 0; i < tracks.size(); i++) {
            chunk[i] = mdat.size();
            for (byte[] sample : tracks.get(i).samples) mdat.write(sample);
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso2mp41"));
        long base = ftyp.length + moov(tracks, chunk, 0).length + 8;
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(moov(tracks, chunk, base));
        file.write(ints(8 + mdat.size()));
        file.write(ascii("mdat"));
        mdat.writeTo(file);
        Files.write(output.toPath(), file.toByteArray());
    }

    private static byte[] moov(List<Track> tracks, long[] chunk, long base) {
        long length = 0;
        for (Track track : tracks) length = Math.max(length, track.millis());
        List<byte[]> parts = new ArrayList<>();
        parts.add(full("mvhd", 0, ints(0, 0, 1000, length, 0x10000), new byte[]{1, 0}, new byte[10], matrix(),
                new byte[24], ints(tracks.size() + 1)));
        for (int i = 0; i < tracks.size(); i++) {
            Track t = tracks.get(i);
            int n = t.samples.size();
            ByteArrayOutputStream stts = new ByteArrayOutputStream(), stsz = new ByteArrayOutputStream();
            ByteArrayOutputStream stss = new ByteArrayOutputStream();
            int keys = 0;
            for (int s = 0; s < n; s++) {
                stts.writeBytes(ints(1, t.durations.get(s)));
                stsz.writeBytes(ints(t.samples.get(s).length));
                if (t.sync.get(s)) { stss.writeBytes(ints(s + 1)); keys++; }
            }
            byte[] size = t.video ? Arrays.copyOfRange(t.entry, 32, 36) : new byte[4];
            byte[] stbl = box("stbl", full("stsd", 0, ints(1), t.entry), full("stts", 0, ints(n), stts.toByteArray()),
                    keys < n ? full("stss", 0, ints(keys), stss.toByteArray()) : new byte[0],
                    full("stsc", 0, ints(1, 1, n, 1)), full("stsz", 0, ints(0, n), stsz.toByteArray()),
                    full("stco", 0, ints(1, base + chunk[i])));
            byte[] minf = box("minf", t.video ? full("vmhd", 1, new byte[8]) : full("smhd", 0, new byte[4]),
                    box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
            byte[] mdia = box("mdia", full("mdhd", 0, ints(0, 0, t.timescale, t.ticks()), new byte[]{0x55, (byte) 0xC4, 0, 0}),
                    full("hdlr", 0, ints(0), ascii(t.video ? "vide" : "soun"), new byte[13]), minf);
            parts.add(box("trak", full("tkhd", 3, ints(0, 0, i + 1, 0, t.millis()), new byte[8],
                    new byte[]{0, 0, 0, 0, (byte) (t.video ? 0 : 1), 0, 0, 0}, matrix(),
                    new byte[]{size[0], size[1], 0, 0, size[2], size[3], 0, 0}), mdia));
        }
        return box("moov", parts.toArray(new byte[0][]));
    }

    private static byte[] esds(int objectType, int streamType) {
        byte[] descriptor = new byte[25];
        System.arraycopy(new byte[]{3, 21, 0, 1, 0, 4, 13, (byte) objectType, (byte) (streamType << 2 | 1)}, 0, descriptor, 0, 9);
        System.arraycopy(new byte[]{6, 1, 2}, 0, descriptor, 22, 3);
        return full("esds", 0, descriptor);
    }

    private static byte[] matrix() {
        return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 8;
        for (byte[] part : parts) length += part.length;
        out.writeBytes(ints(length));
        out.writeBytes(ascii(type));
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        byte[][] all = new byte[parts.length + 1][];
        all[0] = ints(flags);
        System.arraycopy(parts, 0, all, 1, parts.length);
        return box(type, all);
    }

    private static byte[] ints(long... values) {
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++)
            for (int k = 0; k < 4; k++) out[i * 4 + k] = (byte) (values[i] >> (24 - 8 * k));
        return out;
    }

    private static byte[] shorts(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[i * 2] = (byte) (values[i] >> 8);
            out[i * 2 + 1] = (byte) values[i];
        }
        return out;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static long u32(byte[] b, int p) {
        return (b[p] & 0xFFL) << 24 | (b[p + 1] & 0xFF) << 16 | (b[p + 2] & 0xFF) << 8 | (b[p + 3] & 0xFF);
    }

    private static String type(byte[] b, int p) {
        return new String(b, p + 4, 4, StandardCharsets.US_ASCII);
    }

    private static int size(byte[] b, int p) {
        long size = u32(b, p);
        return (int) (size == 1 ? u32(b, p + 12) : size == 0 ? b.length - p : size);
    }

    /** The first box of the type inside the box at `parent`, or -1. */
    private static int child(byte[] b, int parent, String type) throws IOException {
        if (parent < 0) throw new IOException("MP4 without " + type);
        return child(b, parent + 8, parent + size(b, parent), type);
    }

    private static int child(byte[] b, int from, int to, String type) {
        for (int p = from; p + 8 <= to; p += Math.max(size(b, p), 8))
            if (type.equals(type(b, p))) return p;
        return -1;
    }
}
