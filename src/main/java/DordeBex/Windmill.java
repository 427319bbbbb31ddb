/*
 * Declares the Java side of a native engine. Every method is a non-static native method, so a
 * caller creates a Windmill and calls through it, and each call runs code from the library loaded
 * in the static block. Handles cross between calls only as primitive types: COLOR returns a long,
 * which is the type of every color parameter. CreateAnimation returns an int, the type of every
 * animation id. SoundPlayEx returns a long, the type of the sound key most sound calls take. The
 * class also holds the key code table as public static ints.
 */
package DordeBex;

public class Windmill 
{
    /**
     * Each native method links to an exported library symbol built from package, class and method
     * name, unless the library registers it itself, so renaming or moving one fails with
     * UnsatisfiedLinkError at its first call. IniEngine takes the listener as a long while
     * RunEngine takes an Object, so the two cannot be given the same Java value.
     */
    public native void IniEngine(String deviceClass, int windowWidth, int windowHeight, boolean debug, long eventListener);
    public native void RunEngine(Object eventListener, String freeVariable);
    /**
     * Takes four int channels and returns a long, the type of the color argument in DrawSprite,
     * DrawSpriteF, DrawSpriteA, DrawLine, Print and PrintDigit.
     */
    public native long COLOR(int a, int r, int g, int b);
    public native void WindowIni(String windowTitle, int clientWidth, int clientHeight, boolean fullscreen, boolean vsync, int flags, String extra);
    public native void SetMyCursor( String path);
    public native void GraphicsIni( long dm, boolean vsync, long wnd);
    public native void Work();
    public native boolean Resizing( int x, int y);
    public native void ResourceIni();
    public native void LoadRes( String path, boolean dir);
    public native void DeleteRes( String path);
    public native void SceneManagerIni(int _Count);
    public native void SetViewport( int w, int h);
    public native void DrawSprite( String path, int x, int y, int frame, float scale, float angle, long color);
    public native void DrawSpriteF( String path, int x, int y, int x1, int y1, int x2, int y2, int frame, float scale, float angle, long color);
    /**
     * Returns an int, the id type taken by UpdateAnimation, DrawSpriteA, SetAnimation,
     * ResetAnimation, DeleteAnimation and SetAnimationSpeed.
     */
    public native int CreateAnimation( String path, int countX, int countY, int startFrame, int endFrame, int durationFrames, int layer);
    /**
     * Same arguments as CreateAnimation plus a frame array, which is handed to native code as a
     * Java int[].
     */
    public native int CreateAnimationEx( String path, int[] framesMap, int countX, int countY, int startFrame, int endFrame, int durationFrames, int layer);
    public native void UpdateAnimation( int id, int action, boolean startAnimation);
    public native boolean DrawSpriteA( int id, int x, int y, int frame, float scale, float angle, long color);
    public native void SetAnimation( int id, int nwFrame);
    public native void ResetAnimation( int id);
    public native void DeleteAnimation( int id);
    public native void SetAnimationSpeed( int id, int delta);
    public native void DrawLine( int x, int y, int x1, int y1, float w, int layer, long color);
    public native void TextIni( String path, String text, int layer);
    public native void TextGen( String name, int layer, boolean dynamic, boolean cls);
    public native void Print( String info, int x, int y, float scale, int align, long color);
    public native void PrintDigit( double value, int x, int y, int digital_points_count, float scale, int align, long color);
    public native void InputIni();
    public native int KeysCheck();
    /**
     * The int key parameter has the same type as the DIK_ codes declared below; KeysCheck takes no
     * key and returns an int instead.
     */
    public native boolean KeyCheck( int key);
    public native boolean MouseLBPress();
    public native boolean MouseRBPress();
    public native int MouseMoveX();
    public native int MouseMoveY();
    public native int GetMouseX();
    public native int GetMouseY();
    public native int GetWorldX();
    public native int GetWorldY(); 
    public native int RollingMouse();
    public native void SoundEngineIni(int _count,boolean _dinamic);
    public native void SetSoundListener(int x, int y);
    public native void SetSoundsVolume(float _vol);
    public native void SetSoundVolume(long _key,float _vol);
    public native void SoundPlay(String fName,float _vol,int x,int y,int z,int repeat);
    /**
     * Returns a long, the key type taken by SetSoundVolume, SoundPause, SoundRestore,
     * GetSoundState and SetSoundPos.
     */
    public native long SoundPlayEx(String fName,float _vol,int X,int Y,int Z,int _r,boolean _play,int _min,int _max,boolean _re,int mode);
    public native void SoundsStop();
    public native void SoundStop(int _key);
    public native void SoundsPause();
    public native void SoundPause(long kName);
    public native void SoundsRestore();
    public native void SoundRestore(long kName);
    public native boolean GetSoundState(long kName);
    public native void SetSoundPos(long kName,int X,int Y);
    public native void DevelopHelp(boolean _dShow,int _cUpdate,int _lUpdate);
    public native void wmLog(String message);
    public native void GuiIni( String _skin, String _text, boolean _dShow);
    /**
     * The widget is named by a string key and the field by an int selector, the same type as the
     * WidgetFild constants; the digit and char getters and setters all share this key-and-selector
     * shape.
     */
    public native boolean guiSetDigitVariable(String _key,int _variable,int _value);
    public native int guiGetDigitVariable(String _key,int _variable);
    public native boolean guiSetCharVariable(String _key,int _variable,String _text);
    public native String guiGetCharVariable(String _key,int _variable);
    /**
     * The handler is given as an object plus a method name string, so the compiler cannot check
     * that the named method exists on that object. The int event argument has the same type as the
     * EVENT constants.
     */
    public native void guiRegEvent(Object _mass,String _key,int _event, String _fName);
    public native boolean guiCreateWidget( int _type, String _name, String _par, int _x, int _y, String _text, String _tex1, String _tex2, String _tex3);
    public native boolean guiDeleteWidget(String _name,boolean _all);
    public native boolean guiAttachWidget(String _name,String _father);
    public native void guiSave(String _name,String valu);
    public native int guiGetHierarchySize();
    public native void guiRunEvent(String _name,int _event);
    /**
     * Runs once, when the class is first initialized and before any native call can run.
     * System.loadLibrary maps the name to the platform file name (windmill.dll or libwindmill.so)
     * and searches java.library.path. If the library is not found, the initializer throws
     * UnsatisfiedLinkError, and later uses of the class fail with NoClassDefFoundError.
     */
    static 
    {
        System.loadLibrary( "windmill"); 
    }
    
    /**
     * Key codes are public static but not final, so they are not compile-time constants: they
     * cannot be switch case labels, and any code can reassign them. The values run from 0x01 to
     * 0xED with gaps, so not every number in that range has a name.
     */
    public static int DIK_ESCAPE          = 0x01;
    public static int DIK_1               = 0x02;
    public static int DIK_2               = 0x03;
    public static int DIK_3               = 0x04;
    public static int DIK_4               = 0x05;
    public static int DIK_5               = 0x06;
    public static int DIK_6               = 0x07;
    public static int DIK_7               = 0x08;
    public static int DIK_8               = 0x09;
    public static int DIK_9               = 0x0A;
    public static int DIK_0               = 0x0B;
    public static int DIK_MINUS           = 0x0C;    // - Или _
    public static int DIK_EQUALS          = 0x0D;
    public static int DIK_BACK            = 0x0E;    // BackSpace
    public static int DIK_TAB             = 0x0F;
    public static int DIK_Q               = 0x10;
    public static int DIK_W               = 0x11;
    public static int DIK_E               = 0x12;
    public static int DIK_R               = 0x13;
    public static int DIK_T               = 0x14;
    public static int DIK_Y               = 0x15;
    public static int DIK_U               = 0x16;
    public static int DIK_I               = 0x17;
    public static int DIK_O               = 0x18;
    public static int DIK_P               = 0x19;
    public static int DIK_LBRACKET        = 0x1A;
    public static int DIK_RBRACKET        = 0x1B;
    public static int DIK_RETURN          = 0x1C;    // Enter на основной клавиатуре  
    public static int DIK_LCONTROL        = 0x1D;
    public static int DIK_A               = 0x1E;
    public static int DIK_S               = 0x1F;
    public static int DIK_D               = 0x20;
    public static int DIK_F               = 0x21;
    public static int DIK_G               = 0x22;
    public static int DIK_H               = 0x23;
    public static int DIK_J               = 0x24;
    public static int DIK_K               = 0x25;
    public static int DIK_L               = 0x26;
    public static int DIK_SEMICOLON       = 0x27;
    public static int DIK_APOSTROPHE      = 0x28;
    public static int DIK_GRAVE           = 0x29;    // аксент ` и ё
    public static int DIK_LSHIFT          = 0x2A;
    public static int DIK_BACKSLASH       = 0x2B;
    public static int DIK_Z               = 0x2C;
    public static int DIK_X               = 0x2D;
    public static int DIK_C               = 0x2E;
    public static int DIK_V               = 0x2F;
    public static int DIK_B               = 0x30;
    public static int DIK_N               = 0x31;
    public static int DIK_M               = 0x32;
    public static int DIK_COMMA           = 0x33;
    public static int DIK_PERIOD          = 0x34;    // . на основной клавиатуре
    public static int DIK_SLASH           = 0x35;    // / на основной клавиатуре
    public static int DIK_RSHIFT          = 0x36;
    public static int DIK_MULTIPLY        = 0x37;    // * на цифровой клавиатуре
    public static int DIK_LMENU           = 0x38;    // левый ALT
    public static int DIK_SPACE           = 0x39;
    public static int DIK_CAPITAL         = 0x3A;
    public static int DIK_F1              = 0x3B;
    public static int DIK_F2              = 0x3C;
    public static int DIK_F3              = 0x3D;
    public static int DIK_F4              = 0x3E;
    public static int DIK_F5              = 0x3F;
    public static int DIK_F6              = 0x40;
    public static int DIK_F7              = 0x41;
    public static int DIK_F8              = 0x42;
    public static int DIK_F9              = 0x43;
    public static int DIK_F10             = 0x44;
    public static int DIK_NUMLOCK         = 0x45;
    public static int DIK_SCROLL          = 0x46;    // Scroll Lock
    public static int DIK_NUMPAD7         = 0x47;
    public static int DIK_NUMPAD8         = 0x48;
    public static int DIK_NUMPAD9         = 0x49;
    public static int DIK_SUBTRACT        = 0x4A;    // - на цифровой клавиатуре
    public static int DIK_NUMPAD4         = 0x4B;
    public static int DIK_NUMPAD5         = 0x4C;
    public static int DIK_NUMPAD6         = 0x4D;
    public static int DIK_ADD             = 0x4E;    // + на цифровой клавиатуре
    public static int DIK_NUMPAD1         = 0x4F;
    public static int DIK_NUMPAD2         = 0x50;
    public static int DIK_NUMPAD3         = 0x51;
    public static int DIK_NUMPAD0         = 0x52;
    public static int DIK_DECIMAL         = 0x53;    // . на цифровой клавиатуре
    public static int DIK_OEM_102         = 0x56;    // <> или \| на клавиатуре 102 клавиши
    public static int DIK_F11             = 0x57;
    public static int DIK_F12             = 0x58;
    public static int DIK_F13             = 0x64;    //                     (NEC PC98)
    public static int DIK_F14             = 0x65;    //                     (NEC PC98)
    public static int DIK_F15             = 0x66;    //                     (NEC PC98)
    public static int DIK_NUMPADEQUALS    = 0x8D;    // = на цифровой клавиатуре (NEC PC98)
    public static int DIK_PREVTRACK       = 0x90;    // Предыдущий трек (DIK_CIRCUMFLEX на 
                                                        // японской клавиатуре)
    public static int DIK_AT              = 0x91;    //                     (NEC PC98)
    public static int DIK_COLON           = 0x92;    //                     (NEC PC98)
    public static int DIK_UNDERLINE       = 0x93;    //                     (NEC PC98)
    public static int DIK_STOP            = 0x95;    //                     (NEC PC98)
    public static int DIK_UNLABELED       = 0x97;    //                        (J3100)
    public static int DIK_NEXTTRACK       = 0x99;    // Следующий трек
    public static int DIK_NUMPADENTER     = 0x9C;    // Enter на цифровой клавиатуре
    public static int DIK_RCONTROL        = 0x9D;
    public static int DIK_MUTE            = 0xA0;    // Mute
    public static int DIK_CALCULATOR      = 0xA1;    // Включить калькулятор
    public static int DIK_PLAYPAUSE       = 0xA2;    // Play / Pause
    public static int DIK_MEDIASTOP       = 0xA4;    // Остановить воспроизведение
    public static int DIK_VOLUMEDOWN      = 0xAE;    // Тише
    public static int DIK_VOLUMEUP        = 0xB0;    // Громче
    public static int DIK_WEBHOME         = 0xB2;    // Открыть домашнюю  web-страницу
    public static int DIK_NUMPADCOMMA     = 0xB3;    // , на цифровой клавиатуре (NEC PC98)
    public static int DIK_DIVIDE          = 0xB5;    // / на цифровой клавиатуре
    public static int DIK_SYSRQ           = 0xB7;    // системный запрос (scr print)
    public static int DIK_RMENU           = 0xB8;    // правый ALT
    public static int DIK_PAUSE           = 0xC5;    // Пауза
    public static int DIK_HOME            = 0xC7;    // Home
    public static int DIK_UP              = 0xC8;    // К верху
    public static int DIK_PRIOR           = 0xC9;    // PgUp
    public static int DIK_LEFT            = 0xCB;    // К лево
    public static int DIK_RIGHT           = 0xCD;    // К право
    public static int DIK_END             = 0xCF;    // End
    public static int DIK_DOWN            = 0xD0;    // Вниз
    public static int DIK_NEXT            = 0xD1;    // PgDn
    public static int DIK_INSERT          = 0xD2;    // Вставка
    public static int DIK_DELETE          = 0xD3;    // Удаление
    public static int DIK_LWIN            = 0xDB;    // Левый Win
    public static int DIK_RWIN            = 0xDC;    // Правый Win
    public static int DIK_APPS            = 0xDD;    // Вызов контекстного меню.
    public static int DIK_POWER           = 0xDE;    // System Power
    public static int DIK_SLEEP           = 0xDF;    // System Sleep
    public static int DIK_WAKE            = 0xE3;    // System Wake
    public static int DIK_WEBSEARCH       = 0xE5;    // Открыть web поиск
    public static int DIK_WEBFAVORITES    = 0xE6;    // Открыть избраное
    public static int DIK_WEBREFRESH      = 0xE7;    // Обновить web страницу
    public static int DIK_WEBSTOP         = 0xE8;    // Остановить web загрузку
    public static int DIK_WEBFORWARD      = 0xE9;    // Следующая web страница
    public static int DIK_WEBBACK         = 0xEA;    // Предыдущая web страница
    public static int DIK_MYCOMPUTER      = 0xEB;    // Запуск папки Мой компьтер
    public static int DIK_MAIL            = 0xEC;    // Запуск почтового приложения
    public static int DIK_MEDIASELECT     = 0xED;    // Активный мед. плеер 
}
