/*
 * Stand-in for the Wi-Fi TV tuner box and its driver library libSftDtv.so (the box's driver with
 * its stream parser), which are not available. It exports every native method of
 * com.mirodex.sftdtv.SftDtvJni and com.mirodex.mirodex_wifi.wifitv_jni and behaves as one box
 * that is present, with a serial code and one multiplex per mode: ISDB-T, DVB-T (also relayed on
 * a second frequency), DVB-T2 and T-DMB. Tuning locks on those frequencies only; scans, EPG, signal readings, the device list,
 * Wi-Fi answers and recordings come from that fixed line-up. No call blocks; all state is
 * guarded by one mutex.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define SERIAL "SFTBOX20240001A7C3"
#define SCAN_RECORD_INTS 432
#define EPG_NODE_BYTES 52
#define TDMB_ENTRY_INTS 69
#define TS_PACKET 188

typedef struct {
    int pn;
    const char *name;
    int video;      /* 0 = radio */
    int audio;
    int scrambled;
} Program;

typedef struct {
    int mode;       /* 5 ISDB-T, 0 DVB-T, 15 DVB-T2, 2 T-DMB */
    int freq_khz;
    int bw_khz;
    Program programs[3];
} Mux;

static const Mux muxes[] = {
    {5, 521000, 6000, {{1024, "NHK Sogo", 0x111, 0x112, 0}, {1025, "Radio Tokyo", 0, 0x121, 0},
                       {1026, "WOWOW Prime", 0x131, 0x132, 1}}},
    {0, 522000, 8000, {{301, "City TV", 0x201, 0x202, 0}, {302, "Jazz FM", 0, 0x211, 0},
                       {303, "Movies Plus", 0x221, 0x222, 1}}},
    {15, 530000, 8000, {{401, "News HD", 0x301, 0x302, 0}, {402, "Classic FM", 0, 0x311, 0},
                        {403, "Sports HD", 0x321, 0x322, 1}}},
    {2, 181280, 1536, {{501, "Seoul TV", 0x401, 0x402, 0}, {502, "Traffic Radio", 0, 0x411, 0},
                       {503, "Music Box", 0, 0x421, 0}}},
    /* a second transmitter relaying the DVB-T multiplex, so a wide scan meets its programs twice */
    {0, 554000, 8000, {{301, "City TV", 0x201, 0x202, 0}, {302, "Jazz FM", 0, 0x211, 0},
                       {303, "Movies Plus", 0x221, 0x222, 1}}},
};
#define MUX_COUNT (int) (sizeof(muxes) / sizeof(muxes[0]))
#define PROGRAMS_PER_MUX 3

static pthread_mutex_t state_lock = PTHREAD_MUTEX_INITIALIZER;
static const Mux *tuned;          /* NULL while parked or off a multiplex */
static int parsing;               /* StartTvParse .. StopTvParse */
static int playing_pn = -1;       /* StartTvPlay .. StopTvPlay */
static int exited;
static char record_path[1024];
static FILE *record_file;
static int recording;
static pthread_t record_thread;
static unsigned record_counter;

/* ---------------------------------------------------------------- helpers */

static const Mux *find_mux(int mode, int freq) {
    for (int i = 0; i < MUX_COUNT; i++) {
        const Mux *m = &muxes[i];
        if (m->mode != mode) continue;
        /* T-DMB frequencies arrive in Hz, the others in kHz */
        if (freq == m->freq_khz || (mode == 2 && freq == m->freq_khz * 1000)) return m;
    }
    return NULL;
}

static const Program *find_program(int pn) {
    for (int i = 0; i < MUX_COUNT; i++)
        for (int p = 0; p < PROGRAMS_PER_MUX; p++)
            if (muxes[i].programs[p].pn == pn) return &muxes[i].programs[p];
    return NULL;
}

/* Text into ints, least significant byte first, as StvtvVariable.int2byte reads it back. */
static void put_text(jint *dst, int ints, const char *text) {
    memset(dst, 0, sizeof(jint) * ints);
    size_t len = strlen(text);
    if (len > (size_t) ints * 4 - 1) len = (size_t) ints * 4 - 1;
    for (size_t i = 0; i < len; i++)
        dst[i / 4] |= ((jint) (unsigned char) text[i]) << (8 * (i % 4));
}

static void put_le(jbyte *dst, int value) {
    for (int i = 0; i < 4; i++) dst[i] = (jbyte) ((value >> (8 * i)) & 0xFF);
}

static jbyte bcd(int v) {
    return (jbyte) (((v / 10) << 4) | (v % 10));
}

/* Copies a byte string into a NUL-terminated buffer of the given size. */
static void copy_text(JNIEnv *env, jbyteArray array, jint len, char *dst, size_t size) {
    dst[0] = 0;
    if (array == NULL || len <= 0) return;
    jsize n = (*env)->GetArrayLength(env, array);
    if (len > n) len = n;
    if ((size_t) len >= size) len = (jint) size - 1;
    (*env)->GetByteArrayRegion(env, array, 0, len, (jbyte *) dst);
    dst[len] = 0;
}

/* Writes text plus NUL into the array when it fits; returns 0 when it does not. */
static int fill_text(JNIEnv *env, jbyteArray array, jint offset, const char *text) {
    if (array == NULL) return 0;
    jsize n = (*env)->GetArrayLength(env, array);
    jsize len = (jsize) strlen(text);
    if (offset < 0 || offset + len + 1 > n) return 0;
    (*env)->SetByteArrayRegion(env, array, offset, len, (const jbyte *) text);
    jbyte zero = 0;
    (*env)->SetByteArrayRegion(env, array, offset + len, 1, &zero);
    return 1;
}

/* Recording: one TS packet every 10 ms with the playing program's video (or audio) PID. */
static void *record_loop(void *arg) {
    (void) arg;
    unsigned char packet[TS_PACKET];
    for (;;) {
        pthread_mutex_lock(&state_lock);
        if (!recording) {
            pthread_mutex_unlock(&state_lock);
            break;
        }
        const Program *p = find_program(playing_pn);
        int pid = p == NULL ? 0x1FFF : (p->video ? p->video : p->audio);
        memset(packet, 0xFF, sizeof(packet));
        packet[0] = 0x47;
        packet[1] = (unsigned char) ((pid >> 8) & 0x1F);
        packet[2] = (unsigned char) (pid & 0xFF);
        packet[3] = (unsigned char) (0x10 | (record_counter++ & 0x0F));
        fwrite(packet, 1, sizeof(packet), record_file);
        fflush(record_file);
        pthread_mutex_unlock(&state_lock);
        usleep(10000);
    }
    return NULL;
}

#define SFT(name) JNIEXPORT jint JNICALL Java_com_mirodex_sftdtv_SftDtvJni_##name
#define WIFI(ret, name) JNIEXPORT ret JNICALL Java_com_mirodex_mirodex_1wifi_wifitv_1jni_##name

/* ---------------------------------------------------------------- SftDtvJni */

SFT(DtvSetAvpid)(JNIEnv *env, jclass c, jint pn, jintArray video, jint vlen, jintArray audio, jint alen) {
    return find_program(pn) != NULL ? 0 : -1;
}

SFT(StartTvPlay)(JNIEnv *env, jclass c, jint program_number) {
    pthread_mutex_lock(&state_lock);
    int ok = !exited && find_program(program_number) != NULL;
    if (ok) playing_pn = program_number;
    pthread_mutex_unlock(&state_lock);
    return ok ? 0 : -1;
}

SFT(StopTvPlay)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    playing_pn = -1;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

SFT(DtvGetBuildTime)(JNIEnv *env, jclass c, jbyteArray out) {
    return fill_text(env, out, 0, "stand-in " __DATE__ " " __TIME__) ? 0 : -1;
}

/* Three events of the playing program, from the start of this hour, an hour each. */
SFT(GetTvEpg)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    int n = find_program(playing_pn) != NULL ? 3 : 0;
    pthread_mutex_unlock(&state_lock);
    return n;
}

SFT(Get_1EPG_1list)(JNIEnv *env, jclass c, jbyteArray list) {
    pthread_mutex_lock(&state_lock);
    const Program *p = find_program(playing_pn);
    pthread_mutex_unlock(&state_lock);
    if (p == NULL || list == NULL) return 0;
    jsize size = (*env)->GetArrayLength(env, list);
    time_t now = time(NULL);
    int count = 0;
    for (int i = 0; i < 3 && (i + 1) * EPG_NODE_BYTES <= size; i++) {
        jbyte node[EPG_NODE_BYTES];
        memset(node, 0, sizeof(node));
        time_t start = now - now % 3600 + i * 3600;
        struct tm utc;
        gmtime_r(&start, &utc);
        put_le(node, p->pn * 10 + i);
        put_le(node + 4, (int) (start / 86400) + 40587);
        node[8] = bcd(utc.tm_sec);
        node[9] = bcd(utc.tm_min);
        node[10] = bcd(utc.tm_hour);
        node[14] = bcd(1);
        put_le(node + 16, 0x656E67); /* "eng" */
        snprintf((char *) node + 20, 32, "%s %d", p->name, i + 1);
        (*env)->SetByteArrayRegion(env, list, i * EPG_NODE_BYTES, EPG_NODE_BYTES, node);
        count++;
    }
    return count;
}

SFT(DtvSetPidlist)(JNIEnv *env, jclass c, jintArray pids, jint listnum, jint en, jint iav) {
    if (pids == NULL || listnum < 0 || listnum > (*env)->GetArrayLength(env, pids)) return -1;
    return 0;
}

SFT(TvHttpUpload)(JNIEnv *env, jclass c, jbyteArray a, jint al, jbyteArray b, jint bl, jbyteArray d, jint dl,
                  jbyteArray e, jint el) {
    return 0;
}

SFT(TvHttpUpload2)(JNIEnv *env, jclass c, jbyteArray a, jint al, jbyteArray b, jint bl, jbyteArray d, jint dl,
                   jbyteArray e, jint el) {
    return 0;
}

SFT(TvHttpPostText)(JNIEnv *env, jclass c, jbyteArray a, jint al, jbyteArray b, jint bl, jbyteArray d, jint dl,
                    jbyteArray e, jint el) {
    return 0;
}

SFT(TvParseInit)(JNIEnv *env, jclass c, jbyteArray serial, jint len, jint net, jbyteArray host, jint hlen,
                 jint port, jint devtype) {
    pthread_mutex_lock(&state_lock);
    exited = 0;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

SFT(WriteBuffer)(JNIEnv *env, jclass c, jbyteArray input, jint len) {
    return len;
}

SFT(TvParseRelase)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    parsing = 0;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

SFT(StartTvParse)(JNIEnv *env, jclass c, jint devtype, jint freq, jint bw) {
    pthread_mutex_lock(&state_lock);
    parsing = 1;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

SFT(StopTvParse)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    parsing = 0;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

static void stop_recording(void);

SFT(ApkExit)(JNIEnv *env, jclass c) {
    stop_recording();
    pthread_mutex_lock(&state_lock);
    exited = 1;
    tuned = NULL;
    parsing = 0;
    playing_pn = -1;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

/* 1 when the parser runs on a multiplex, -1 when there is nothing here. */
SFT(DtvScanGetStatus)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    int status = parsing && tuned != NULL && tuned->mode != 2 ? 1 : -1;
    pthread_mutex_unlock(&state_lock);
    return status;
}

JNIEXPORT jintArray JNICALL Java_com_mirodex_sftdtv_SftDtvJni_DtvScanGetScaninfo(JNIEnv *env, jclass c,
        jintArray buffer, jint maxlen, jint country) {
    pthread_mutex_lock(&state_lock);
    const Mux *m = parsing ? tuned : NULL;
    pthread_mutex_unlock(&state_lock);
    if (m == NULL || buffer == NULL) return NULL;
    jsize size = (*env)->GetArrayLength(env, buffer);
    if (maxlen < size) size = maxlen;
    int n = 0;
    jint record[SCAN_RECORD_INTS];
    for (int i = 0; i < PROGRAMS_PER_MUX && 1 + (i + 1) * SCAN_RECORD_INTS <= size; i++) {
        const Program *p = &m->programs[i];
        memset(record, 0, sizeof(record));
        record[0] = m->mode;
        record[1] = m->freq_khz;
        record[2] = m->bw_khz;
        record[3] = p->pn;
        put_text(record + 4, 41, p->name);
        record[45] = p->scrambled;
        record[46] = 0x100 + i;      /* PMT */
        record[47] = p->video ? p->video : p->audio;   /* PCR */
        int pids = 0;
        if (p->video) {
            record[48] = p->video;
            record[56] = 1;
            record[58 + pids++] = p->video;
        }
        record[52] = p->audio;
        record[57] = 1;
        record[58 + pids++] = p->audio;
        record[58 + pids++] = 0x100 + i;
        record[90] = pids;
        if (p->scrambled) {
            record[91] = 1;
            record[100] = 0x0005;
        }
        (*env)->SetIntArrayRegion(env, buffer, 1 + i * SCAN_RECORD_INTS, SCAN_RECORD_INTS, record);
        n++;
    }
    jint count = n;
    (*env)->SetIntArrayRegion(env, buffer, 0, 1, &count);
    return buffer;
}

/* ---------------------------------------------------------------- wifitv_jni */

WIFI(jint, wifitv_1check_1device)(JNIEnv *env, jclass c) {
    return 1;
}

WIFI(jbyteArray, wifitv_1get_1name)(JNIEnv *env, jclass c) {
    const char *name = "SFT WiFi TV";
    jbyteArray out = (*env)->NewByteArray(env, (jsize) strlen(name));
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, (jsize) strlen(name), (const jbyte *) name);
    return out;
}

WIFI(jint, wifitvlib_1init)(JNIEnv *env, jclass c) {
    return 0;
}

WIFI(jint, wifitv_1open)(JNIEnv *env, jclass c, jint mode) {
    return 0;
}

WIFI(jint, wifitv_1close)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    tuned = NULL;
    pthread_mutex_unlock(&state_lock);
    return 0;
}

WIFI(jint, wifitvlib_1release)(JNIEnv *env, jclass c) {
    return 0;
}

/* Frequency 0 parks the tuner; 0 means locked, -1 that nothing is on that frequency. */
WIFI(jint, wifitv_1tuner)(JNIEnv *env, jclass c, jint type, jint freq, jint bw, jint buf) {
    pthread_mutex_lock(&state_lock);
    tuned = freq == 0 ? NULL : find_mux(type, freq);
    int ret = freq == 0 || tuned != NULL ? 0 : -1;
    pthread_mutex_unlock(&state_lock);
    return ret;
}

/* Called as (freqKHz, mode, bwKHz, 0, pids, n, buffer): tunes and selects the services. */
WIFI(jint, wifitv_1tvtune_1select_1pidservice_1resetchannel)(JNIEnv *env, jclass c, jint freq, jint mode,
        jint bw, jint dvs, jintArray pids, jint n, jint buf) {
    if (pids == NULL || n < 0 || n > (*env)->GetArrayLength(env, pids)) return -1;
    pthread_mutex_lock(&state_lock);
    tuned = find_mux(mode, freq);
    int ret = tuned != NULL ? 0 : -1;
    pthread_mutex_unlock(&state_lock);
    return ret;
}

WIFI(jint, wifitv_1select_1pidservice)(JNIEnv *env, jclass c, jint hwmode, jintArray pids, jint n, jint buf) {
    if (pids == NULL || n < 0 || n > (*env)->GetArrayLength(env, pids)) return -1;
    return 0;
}

WIFI(jint, wifitv_1getlock)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    int locked = tuned != NULL ? 1 : -1;
    pthread_mutex_unlock(&state_lock);
    return locked;
}

/* SNR in dB, RSSI in dBm, lock flag: a strong signal on a multiplex, noise elsewhere. */
WIFI(jint, wifitv_1gethwinfo)(JNIEnv *env, jclass c, jintArray snr, jintArray rssi, jintArray lock) {
    pthread_mutex_lock(&state_lock);
    int on = tuned != NULL;
    pthread_mutex_unlock(&state_lock);
    jint values[3] = {on ? 28 : 3, on ? -52 : -95, on ? 1 : 0};
    jintArray arrays[3] = {snr, rssi, lock};
    for (int i = 0; i < 3; i++)
        if (arrays[i] != NULL && (*env)->GetArrayLength(env, arrays[i]) > 0)
            (*env)->SetIntArrayRegion(env, arrays[i], 0, 1, &values[i]);
    return 0;
}

WIFI(jint, wifitv_1start_1ts_1transmit)(JNIEnv *env, jclass c) {
    return 0;
}

WIFI(jint, wifitv_1stop_1ts_1transmit)(JNIEnv *env, jclass c) {
    return 0;
}

WIFI(jbyteArray, wifitv_1get_1sncode)(JNIEnv *env, jclass c, jbyteArray sncode, jint size) {
    return fill_text(env, sncode, 0, SERIAL) ? sncode : NULL;
}

/* The device list: the box alone, connected and on. Node: MAC 5 ints, IP 4, serial 8, 2 flags. */
WIFI(jintArray, wifitv_1get_1dev_1info)(JNIEnv *env, jclass c, jintArray list, jint size) {
    jint node[2 + 19];
    if (list == NULL || (*env)->GetArrayLength(env, list) < 2 + 19 || size < 2 + 19) return NULL;
    memset(node, 0, sizeof(node));
    node[0] = 1;
    node[1] = 19;
    put_text(node + 2, 5, "02:5F:54:56:00:01");
    put_text(node + 7, 4, "127.0.0.1");
    put_text(node + 11, 8, SERIAL);
    node[19] = 1;
    node[20] = 1;
    (*env)->SetIntArrayRegion(env, list, 0, 2 + 19, node);
    return list;
}

/* The T-DMB services of the tuned ensemble, in place: [N][entry size], entries of 69 ints. */
WIFI(jintArray, wifitv_1getdabtdmbScaninfo)(JNIEnv *env, jclass c, jintArray data, jint len) {
    pthread_mutex_lock(&state_lock);
    const Mux *m = tuned != NULL && tuned->mode == 2 ? tuned : NULL;
    pthread_mutex_unlock(&state_lock);
    if (data == NULL) return NULL;
    jsize size = (*env)->GetArrayLength(env, data);
    if (len < size) size = len;
    if (size < 2) return NULL;
    jint head[2] = {0, TDMB_ENTRY_INTS};
    jint entry[TDMB_ENTRY_INTS];
    for (int i = 0; m != NULL && i < PROGRAMS_PER_MUX && 2 + (i + 1) * TDMB_ENTRY_INTS <= size; i++) {
        const Program *p = &m->programs[i];
        memset(entry, 0, sizeof(entry));
        entry[0] = m->freq_khz * 1000;
        entry[1] = 2;
        entry[2] = p->video ? p->video : p->audio;
        entry[3] = p->audio;
        entry[4] = p->pn;
        put_text(entry + 5, 64, p->name);
        (*env)->SetIntArrayRegion(env, data, 2 + i * TDMB_ENTRY_INTS, TDMB_ENTRY_INTS, entry);
        head[0]++;
    }
    (*env)->SetIntArrayRegion(env, data, 0, 2, head);
    return data;
}

WIFI(jint, wifitv_1check_1new)(JNIEnv *env, jclass c) {
    return 0;
}

WIFI(jint, wifitv_1setblockmode)(JNIEnv *env, jclass c, jint mode) {
    return 0;
}

WIFI(jint, wifitv_1addpid)(JNIEnv *env, jclass c, jintArray pids, jint n) {
    return 0;
}

WIFI(jint, wifitv_1removepid)(JNIEnv *env, jclass c, jintArray pids, jint n) {
    return 0;
}

WIFI(jint, wifitv_1removeallpid)(JNIEnv *env, jclass c) {
    return 0;
}

/* Bit per standard: DVB-T, DVB-T2, ISDB-T, T-DMB. */
WIFI(jint, wifitv_1getsurpport_1mode)(JNIEnv *env, jclass c) {
    return 0x0F;
}

WIFI(jint, check_1WiFi_1Tv_1Connect)(JNIEnv *env, jclass c, jbyteArray data, jint len) {
    return 1;
}

static char joined_ssid[64] = "";

/* [text length, little endian][text][NUL] in the request buffer, which is returned. */
WIFI(jbyteArray, wifitv_1wifi_1scan)(JNIEnv *env, jclass c, jbyteArray data, jint len) {
    const char *text = "[{\"ssid\":\"HomeNet\",\"rssi\":-48,\"encryption\":\"WPA2\"},"
                       "{\"ssid\":\"Office\",\"rssi\":-71,\"encryption\":\"WPA2\"}]";
    jbyte prefix[4];
    if (!fill_text(env, data, 4, text)) return NULL;
    put_le(prefix, (int) strlen(text));
    (*env)->SetByteArrayRegion(env, data, 0, 4, prefix);
    return data;
}

WIFI(jint, wifitv_1wifi_1connect)(JNIEnv *env, jclass c, jbyteArray name, jint nlen, jbyteArray pwd, jint plen,
                                 jbyteArray type, jint tlen) {
    pthread_mutex_lock(&state_lock);
    copy_text(env, name, nlen, joined_ssid, sizeof(joined_ssid));
    pthread_mutex_unlock(&state_lock);
    return 0;
}

/* NUL-terminated JSON with the box's address on the joined network. */
WIFI(jbyteArray, wifitv_1wifi_1check)(JNIEnv *env, jclass c, jbyteArray out, jbyteArray request, jint size) {
    char text[160];
    pthread_mutex_lock(&state_lock);
    snprintf(text, sizeof(text), "{\"status\":\"%s\",\"ssid\":\"%s\",\"ipaddr\":\"127.0.0.1\"}",
             joined_ssid[0] ? "connected" : "hotspot", joined_ssid);
    pthread_mutex_unlock(&state_lock);
    return fill_text(env, out, 0, text) ? out : NULL;
}

WIFI(jint, wifitv_1wifi_1setRecordPath)(JNIEnv *env, jclass c, jbyteArray path, jint len) {
    pthread_mutex_lock(&state_lock);
    copy_text(env, path, len, record_path, sizeof(record_path));
    pthread_mutex_unlock(&state_lock);
    return record_path[0] ? 0 : -1;
}

WIFI(jint, wifitv_1wifi_1startRecord)(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&state_lock);
    int ret = -1;
    if (!recording && record_path[0] && (record_file = fopen(record_path, "wb")) != NULL) {
        recording = 1;
        if (pthread_create(&record_thread, NULL, record_loop, NULL) == 0) {
            ret = 0;
        } else {
            recording = 0;
            fclose(record_file);
            record_file = NULL;
        }
    }
    pthread_mutex_unlock(&state_lock);
    return ret;
}

static void stop_recording(void) {
    pthread_mutex_lock(&state_lock);
    int was = recording;
    recording = 0;
    pthread_mutex_unlock(&state_lock);
    if (!was) return;
    pthread_join(record_thread, NULL);
    pthread_mutex_lock(&state_lock);
    fclose(record_file);
    record_file = NULL;
    pthread_mutex_unlock(&state_lock);
}

WIFI(jint, wifitv_1wifi_1stopRecord)(JNIEnv *env, jclass c) {
    stop_recording();
    return 0;
}
