/*
 * Stand-in for the native windmill engine (a Windows renderer with input, sound and a GUI), which
 * cannot be had here. It draws nothing, plays nothing and reads no device: every native method of
 * DordeBex.Windmill prints one line "windmill: <Method> <its arguments>" and keeps only the state
 * its answers need (last size, animation ids, sound keys, GUI widgets and their events).
 */
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "DordeBex_Windmill.h"

#define FIELDS 18 /* WidgetFild codes run 1..17 */
#define POS_X 1
#define POS_Y 2
#define NAME 10
#define FATHER 11
#define TEXT 12
#define TEX1 15

/* Prints "windmill: name" and one word an argument, by the letters of types:
 * s String, i int, j long, f float or double, b boolean, a int[]. */
static void say(JNIEnv *env, const char *name, const char *types, ...) {
    va_list ap;
    va_start(ap, types);
    printf("windmill: %s", name);
    for (; *types; types++) {
        if (*types == 's') {
            jstring s = va_arg(ap, jstring);
            const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
            printf(" %s", c ? c : "null");
            if (c) (*env)->ReleaseStringUTFChars(env, s, c);
        } else if (*types == 'i') printf(" %d", va_arg(ap, int));
        else if (*types == 'j') printf(" %lld", (long long)va_arg(ap, jlong));
        else if (*types == 'f') printf(" %g", va_arg(ap, double));
        else if (*types == 'b') printf(" %s", va_arg(ap, int) ? "true" : "false");
        else if (*types == 'a') {
            jintArray a = va_arg(ap, jintArray);
            jsize n = a ? (*env)->GetArrayLength(env, a) : 0;
            jint *v = a ? (*env)->GetIntArrayElements(env, a, NULL) : NULL;
            printf(" [");
            for (jsize k = 0; k < n; k++) printf(k ? ",%d" : "%d", v[k]);
            printf("]");
            if (v) (*env)->ReleaseIntArrayElements(env, a, v, JNI_ABORT);
        }
    }
    va_end(ap);
    printf("\n");
    fflush(stdout);
}

static char *dup(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *d = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

/* Engine and window */

static jint width, height;

static jboolean resize(jint x, jint y) {
    jboolean changed = x != width || y != height;
    width = x;
    height = y;
    return changed;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_IniEngine(JNIEnv *env, jobject self, jstring deviceClass, jint w, jint h, jboolean debug, jlong listener) {
    say(env, "IniEngine", "siibj", deviceClass, w, h, debug, listener);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_RunEngine(JNIEnv *env, jobject self, jobject listener, jstring freeVariable) {
    say(env, "RunEngine", "s", freeVariable);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_WindowIni(JNIEnv *env, jobject self, jstring title, jint w, jint h, jboolean fullscreen, jboolean vsync, jint flags, jstring extra) {
    say(env, "WindowIni", "siibbis", title, w, h, fullscreen, vsync, flags, extra);
    resize(w, h);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetMyCursor(JNIEnv *env, jobject self, jstring path) {
    say(env, "SetMyCursor", "s", path);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_GraphicsIni(JNIEnv *env, jobject self, jlong dm, jboolean vsync, jlong wnd) {
    say(env, "GraphicsIni", "jbj", dm, vsync, wnd);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_Work(JNIEnv *env, jobject self) {
    say(env, "Work", "");
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_Resizing(JNIEnv *env, jobject self, jint x, jint y) {
    say(env, "Resizing", "ii", x, y);
    return resize(x, y);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SceneManagerIni(JNIEnv *env, jobject self, jint count) {
    say(env, "SceneManagerIni", "i", count);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetViewport(JNIEnv *env, jobject self, jint w, jint h) {
    say(env, "SetViewport", "ii", w, h);
    resize(w, h);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DevelopHelp(JNIEnv *env, jobject self, jboolean show, jint cUpdate, jint lUpdate) {
    say(env, "DevelopHelp", "bii", show, cUpdate, lUpdate);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_wmLog(JNIEnv *env, jobject self, jstring message) {
    say(env, "wmLog", "s", message);
}

/* Resources */

JNIEXPORT void JNICALL Java_DordeBex_Windmill_ResourceIni(JNIEnv *env, jobject self) {
    say(env, "ResourceIni", "");
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_LoadRes(JNIEnv *env, jobject self, jstring path, jboolean dir) {
    say(env, "LoadRes", "sb", path, dir);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DeleteRes(JNIEnv *env, jobject self, jstring path) {
    say(env, "DeleteRes", "s", path);
}

/* Drawing */

static jlong part(jint v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

JNIEXPORT jlong JNICALL Java_DordeBex_Windmill_COLOR(JNIEnv *env, jobject self, jint a, jint r, jint g, jint b) {
    say(env, "COLOR", "iiii", a, r, g, b);
    return part(a) << 24 | part(r) << 16 | part(g) << 8 | part(b);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DrawSprite(JNIEnv *env, jobject self, jstring path, jint x, jint y, jint frame, jfloat scale, jfloat angle, jlong color) {
    say(env, "DrawSprite", "siiiffj", path, x, y, frame, scale, angle, color);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DrawSpriteF(JNIEnv *env, jobject self, jstring path, jint x, jint y, jint x1, jint y1, jint x2, jint y2, jint frame, jfloat scale, jfloat angle, jlong color) {
    say(env, "DrawSpriteF", "siiiiiiiffj", path, x, y, x1, y1, x2, y2, frame, scale, angle, color);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DrawLine(JNIEnv *env, jobject self, jint x, jint y, jint x1, jint y1, jfloat w, jint layer, jlong color) {
    say(env, "DrawLine", "iiiifij", x, y, x1, y1, w, layer, color);
}

/* Animations: ids 1, 2, ...; live[id] tells whether one is not deleted */

static jboolean *live;
static jint animations;

static jint animation(void) {
    live = realloc(live, (animations + 2) * sizeof *live);
    live[++animations] = JNI_TRUE;
    return animations;
}

static jboolean alive(jint id) {
    return id > 0 && id <= animations && live[id];
}

JNIEXPORT jint JNICALL Java_DordeBex_Windmill_CreateAnimation(JNIEnv *env, jobject self, jstring path, jint countX, jint countY, jint start, jint end, jint duration, jint layer) {
    say(env, "CreateAnimation", "siiiiii", path, countX, countY, start, end, duration, layer);
    return animation();
}

JNIEXPORT jint JNICALL Java_DordeBex_Windmill_CreateAnimationEx(JNIEnv *env, jobject self, jstring path, jintArray framesMap, jint countX, jint countY, jint start, jint end, jint duration, jint layer) {
    say(env, "CreateAnimationEx", "saiiiiii", path, framesMap, countX, countY, start, end, duration, layer);
    return animation();
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_UpdateAnimation(JNIEnv *env, jobject self, jint id, jint action, jboolean start) {
    say(env, "UpdateAnimation", "iib", id, action, start);
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_DrawSpriteA(JNIEnv *env, jobject self, jint id, jint x, jint y, jint frame, jfloat scale, jfloat angle, jlong color) {
    say(env, "DrawSpriteA", "iiiiffj", id, x, y, frame, scale, angle, color);
    return alive(id);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetAnimation(JNIEnv *env, jobject self, jint id, jint frame) {
    say(env, "SetAnimation", "ii", id, frame);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_ResetAnimation(JNIEnv *env, jobject self, jint id) {
    say(env, "ResetAnimation", "i", id);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_DeleteAnimation(JNIEnv *env, jobject self, jint id) {
    say(env, "DeleteAnimation", "i", id);
    if (alive(id)) live[id] = JNI_FALSE;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetAnimationSpeed(JNIEnv *env, jobject self, jint id, jint delta) {
    say(env, "SetAnimationSpeed", "ii", id, delta);
}

/* Text */

JNIEXPORT void JNICALL Java_DordeBex_Windmill_TextIni(JNIEnv *env, jobject self, jstring path, jstring text, jint layer) {
    say(env, "TextIni", "ssi", path, text, layer);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_TextGen(JNIEnv *env, jobject self, jstring name, jint layer, jboolean dynamic, jboolean cls) {
    say(env, "TextGen", "sibb", name, layer, dynamic, cls);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_Print(JNIEnv *env, jobject self, jstring info, jint x, jint y, jfloat scale, jint align, jlong color) {
    say(env, "Print", "siifij", info, x, y, scale, align, color);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_PrintDigit(JNIEnv *env, jobject self, jdouble value, jint x, jint y, jint points, jfloat scale, jint align, jlong color) {
    say(env, "PrintDigit", "fiiifij", value, x, y, points, scale, align, color);
}

/* Input: there is no keyboard or mouse */

JNIEXPORT void JNICALL Java_DordeBex_Windmill_InputIni(JNIEnv *env, jobject self) {
    say(env, "InputIni", "");
}

/* Each of these answers false or 0 */
#define NO_INPUT(type, name) \
    JNIEXPORT type JNICALL Java_DordeBex_Windmill_##name(JNIEnv *env, jobject self) { \
        say(env, #name, ""); \
        return 0; \
    }

NO_INPUT(jint, KeysCheck)
NO_INPUT(jboolean, MouseLBPress)
NO_INPUT(jboolean, MouseRBPress)
NO_INPUT(jint, MouseMoveX)
NO_INPUT(jint, MouseMoveY)
NO_INPUT(jint, GetMouseX)
NO_INPUT(jint, GetMouseY)
NO_INPUT(jint, GetWorldX)
NO_INPUT(jint, GetWorldY)
NO_INPUT(jint, RollingMouse)

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_KeyCheck(JNIEnv *env, jobject self, jint key) {
    say(env, "KeyCheck", "i", key);
    return JNI_FALSE;
}

/* Sound: keys 1, 2, ...; state[key] is STOPPED, PLAYING or PAUSED */

enum { STOPPED, PLAYING, PAUSED };
static char *state;
static jlong sounds;

static void sound(jlong key, int from, int to) {
    if (key > 0 && key <= sounds && state[key] == from) state[key] = to;
}

static void all(int from, int to) {
    for (jlong key = 1; key <= sounds; key++) sound(key, from, to);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundEngineIni(JNIEnv *env, jobject self, jint count, jboolean dynamic) {
    say(env, "SoundEngineIni", "ib", count, dynamic);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetSoundListener(JNIEnv *env, jobject self, jint x, jint y) {
    say(env, "SetSoundListener", "ii", x, y);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetSoundsVolume(JNIEnv *env, jobject self, jfloat vol) {
    say(env, "SetSoundsVolume", "f", vol);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetSoundVolume(JNIEnv *env, jobject self, jlong key, jfloat vol) {
    say(env, "SetSoundVolume", "jf", key, vol);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundPlay(JNIEnv *env, jobject self, jstring fName, jfloat vol, jint x, jint y, jint z, jint repeat) {
    say(env, "SoundPlay", "sfiiii", fName, vol, x, y, z, repeat);
}

JNIEXPORT jlong JNICALL Java_DordeBex_Windmill_SoundPlayEx(JNIEnv *env, jobject self, jstring fName, jfloat vol, jint x, jint y, jint z, jint r, jboolean play, jint min, jint max, jboolean re, jint mode) {
    say(env, "SoundPlayEx", "sfiiiibiibi", fName, vol, x, y, z, r, play, min, max, re, mode);
    state = realloc(state, (sounds + 2) * sizeof *state);
    state[++sounds] = play ? PLAYING : PAUSED;
    return sounds;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundsStop(JNIEnv *env, jobject self) {
    say(env, "SoundsStop", "");
    all(PLAYING, STOPPED);
    all(PAUSED, STOPPED);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundStop(JNIEnv *env, jobject self, jint key) {
    say(env, "SoundStop", "i", key);
    sound(key, PLAYING, STOPPED);
    sound(key, PAUSED, STOPPED);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundsPause(JNIEnv *env, jobject self) {
    say(env, "SoundsPause", "");
    all(PLAYING, PAUSED);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundPause(JNIEnv *env, jobject self, jlong key) {
    say(env, "SoundPause", "j", key);
    sound(key, PLAYING, PAUSED);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundsRestore(JNIEnv *env, jobject self) {
    say(env, "SoundsRestore", "");
    all(PAUSED, PLAYING);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SoundRestore(JNIEnv *env, jobject self, jlong key) {
    say(env, "SoundRestore", "j", key);
    sound(key, PAUSED, PLAYING);
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_GetSoundState(JNIEnv *env, jobject self, jlong key) {
    say(env, "GetSoundState", "j", key);
    return key > 0 && key <= sounds && state[key] == PLAYING;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_SetSoundPos(JNIEnv *env, jobject self, jlong key, jint x, jint y) {
    say(env, "SetSoundPos", "jii", key, x, y);
}

/* GUI: widgets found by their NAME field, and events registered on them */

typedef struct Widget {
    jint digit[FIELDS];
    char *text[FIELDS];
    struct Widget *next;
} Widget;

typedef struct Event {
    char *key, *method;
    jint event;
    jobject target;
    struct Event *next;
} Event;

static Widget *widgets;
static Event *events;

static Widget **find(const char *name) {
    Widget **w = &widgets;
    while (*w && (!name || strcmp((*w)->text[NAME], name))) w = &(*w)->next;
    return w;
}

/* The link to the widget named name; it holds NULL for an unknown or null name */
static Widget **widget(JNIEnv *env, jstring name) {
    char *c = dup(env, name);
    Widget **at = find(c);
    free(c);
    return at;
}

static jboolean field(jint variable) {
    return variable > 0 && variable < FIELDS;
}

static void set(Widget *w, jint variable, char *text) {
    free(w->text[variable]);
    w->text[variable] = text;
}

static void drop(Widget **at, jboolean all) {
    Widget *w = *at;
    *at = w->next;
    if (all)
        for (Widget **child = &widgets; *child;) {
            if ((*child)->text[FATHER] && !strcmp((*child)->text[FATHER], w->text[NAME])) {
                drop(child, all);
                child = &widgets;
            } else child = &(*child)->next;
        }
    for (int i = 0; i < FIELDS; i++) free(w->text[i]);
    free(w);
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_GuiIni(JNIEnv *env, jobject self, jstring skin, jstring text, jboolean show) {
    say(env, "GuiIni", "ssb", skin, text, show);
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_guiSetDigitVariable(JNIEnv *env, jobject self, jstring key, jint variable, jint value) {
    say(env, "guiSetDigitVariable", "sii", key, variable, value);
    Widget *w = *widget(env, key);
    if (!w || !field(variable)) return JNI_FALSE;
    w->digit[variable] = value;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_DordeBex_Windmill_guiGetDigitVariable(JNIEnv *env, jobject self, jstring key, jint variable) {
    say(env, "guiGetDigitVariable", "si", key, variable);
    Widget *w = *widget(env, key);
    return w && field(variable) ? w->digit[variable] : 0;
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_guiSetCharVariable(JNIEnv *env, jobject self, jstring key, jint variable, jstring text) {
    say(env, "guiSetCharVariable", "sis", key, variable, text);
    Widget *w = *widget(env, key);
    if (!w || !field(variable) || (variable == NAME && !text)) return JNI_FALSE;
    set(w, variable, dup(env, text));
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_DordeBex_Windmill_guiGetCharVariable(JNIEnv *env, jobject self, jstring key, jint variable) {
    say(env, "guiGetCharVariable", "si", key, variable);
    Widget *w = *widget(env, key);
    return w && field(variable) && w->text[variable] ? (*env)->NewStringUTF(env, w->text[variable]) : NULL;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_guiRegEvent(JNIEnv *env, jobject self, jobject target, jstring key, jint event, jstring method) {
    say(env, "guiRegEvent", "sis", key, event, method);
    Event *e = malloc(sizeof(Event));
    e->key = dup(env, key);
    e->method = dup(env, method);
    e->event = event;
    e->target = (*env)->NewGlobalRef(env, target);
    e->next = events;
    events = e;
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_guiCreateWidget(JNIEnv *env, jobject self, jint type, jstring name, jstring par, jint x, jint y, jstring text, jstring tex1, jstring tex2, jstring tex3) {
    say(env, "guiCreateWidget", "issiissss", type, name, par, x, y, text, tex1, tex2, tex3);
    char *c = dup(env, name);
    if (!c || !*c || *find(c)) {
        free(c);
        return JNI_FALSE;
    }
    Widget *w = calloc(1, sizeof(Widget));
    w->text[NAME] = c;
    w->text[FATHER] = dup(env, par);
    w->text[TEXT] = dup(env, text);
    w->text[TEX1] = dup(env, tex1);
    w->text[TEX1 + 1] = dup(env, tex2);
    w->text[TEX1 + 2] = dup(env, tex3);
    w->digit[POS_X] = x;
    w->digit[POS_Y] = y;
    *find(NULL) = w;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_guiDeleteWidget(JNIEnv *env, jobject self, jstring name, jboolean all) {
    say(env, "guiDeleteWidget", "sb", name, all);
    Widget **at = widget(env, name);
    if (!*at) return JNI_FALSE;
    drop(at, all);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_DordeBex_Windmill_guiAttachWidget(JNIEnv *env, jobject self, jstring name, jstring father) {
    say(env, "guiAttachWidget", "ss", name, father);
    Widget *w = *widget(env, name);
    if (!w) return JNI_FALSE;
    set(w, FATHER, dup(env, father));
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_guiSave(JNIEnv *env, jobject self, jstring name, jstring value) {
    say(env, "guiSave", "ss", name, value);
}

JNIEXPORT jint JNICALL Java_DordeBex_Windmill_guiGetHierarchySize(JNIEnv *env, jobject self) {
    say(env, "guiGetHierarchySize", "");
    jint n = 0;
    for (Widget *w = widgets; w; w = w->next) n++;
    return n;
}

JNIEXPORT void JNICALL Java_DordeBex_Windmill_guiRunEvent(JNIEnv *env, jobject self, jstring name, jint event) {
    say(env, "guiRunEvent", "si", name, event);
    char *c = dup(env, name);
    Event *e = events;
    while (e && (e->event != event || !c || !e->key || strcmp(e->key, c))) e = e->next;
    free(c);
    if (!e || !e->method || !e->target) return;
    jclass cls = (*env)->GetObjectClass(env, e->target);
    jmethodID m = (*env)->GetMethodID(env, cls, e->method, "()V");
    if (m) (*env)->CallVoidMethod(env, e->target, m);
}
