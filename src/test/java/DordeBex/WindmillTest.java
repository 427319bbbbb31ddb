/*
 * Calls each group of Windmill's engine, window, resource, drawing, animation, text, input, sound
 * and GUI methods and checks the values they report. Most checks follow state across several
 * calls: resize detection against the set window size, animation ids before and after deletion,
 * sound play state through pause, restore and stop, and the GUI hierarchy size from widget
 * creation through attachment and deletion. The GUI test also registers one of this class's own
 * methods by name as a click handler.
 */
package DordeBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each engine job, every one of its native methods called once through the stand-in library. */
public class WindmillTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * Windmill.
     */
    Windmill wm = new Windmill();
    int clicks;

    /**
     * Registered by name through guiRegEvent; clicks counts how often the GUI event calls it.
     */
    public void clicked(){
        clicks++;
    }

    @Test
    public void engineAndWindowStart(){
        wm.IniEngine("d3d9",800,600,true,0);
        wm.GraphicsIni(0,true,0);
        wm.WindowIni("game",800,600,false,true,0,"");
        wm.SetMyCursor("cursor.png");
        wm.SceneManagerIni(4);
        // The window was opened at 800x600, so that size reports no resize and 1024x768 does.
        // 1024x768 reports a resize again after SetViewport(640,480).
        assertFalse(wm.Resizing(800,600));
        assertTrue(wm.Resizing(1024,768));
        wm.SetViewport(640,480);
        assertTrue(wm.Resizing(1024,768));
        wm.DevelopHelp(true,10,10);
        wm.wmLog("started");
        wm.Work();
        wm.RunEngine(this,"");
    }

    @Test
    public void resourcesLoadAndDelete(){
        wm.ResourceIni();
        wm.LoadRes("data",true);
        wm.DeleteRes("data");
    }

    @Test
    public void drawingWithColor(){
        long color = wm.COLOR(255,16,32,48);
        // The four arguments pack as 0xAARRGGBB, alpha first: 255, 16, 32, 48 give FF, 10, 20, 30.
        assertEquals(0xFF102030L,color);
        // Out-of-range parts are clamped to 0..255: 300 becomes FF and -5 becomes 00.
        assertEquals(0xFF0000FFL,wm.COLOR(300,-5,0,255));
        wm.DrawSprite("hero.png",10,20,0,1f,0f,color);
        wm.DrawSpriteF("hero.png",10,20,0,0,32,32,0,1f,0f,color);
        wm.DrawLine(0,0,100,100,2f,1,color);
    }

    @Test
    public void animationsLiveUntilDeleted(){
        int walk = wm.CreateAnimation("walk.png",4,2,0,7,30,1);
        int jump = wm.CreateAnimationEx("jump.png",new int[]{0,2,1},4,2,0,2,30,1);
        assertNotEquals(walk,jump);
        wm.UpdateAnimation(walk,1,true);
        wm.SetAnimation(walk,3);
        wm.ResetAnimation(walk);
        wm.SetAnimationSpeed(walk,2);
        assertTrue(wm.DrawSpriteA(walk,0,0,0,1f,0f,0));
        wm.DeleteAnimation(walk);
        // DrawSpriteA returns false for a deleted id, while the other animation stays drawable,
        // and false for -1, which was never created.
        assertFalse(wm.DrawSpriteA(walk,0,0,0,1f,0f,0));
        assertTrue(wm.DrawSpriteA(jump,0,0,0,1f,0f,0));
        assertFalse(wm.DrawSpriteA(-1,0,0,0,1f,0f,0));
    }

    @Test
    public void textIsPrinted(){
        wm.TextIni("font.png","abc",1);
        wm.TextGen("font",1,true,false);
        wm.Print("score",10,10,1f,0,0);
        wm.PrintDigit(3.25,10,30,2,1f,0,0);
    }

    @Test
    public void noKeyboardOrMouse(){
        wm.InputIni();
        assertEquals(0,wm.KeysCheck());
        assertFalse(wm.KeyCheck(Windmill.DIK_ESCAPE));
        assertFalse(wm.MouseLBPress());
        assertFalse(wm.MouseRBPress());
        // Only the sum is compared, so it must come to 0.
        assertEquals(0,wm.MouseMoveX()+wm.MouseMoveY()+wm.GetMouseX()+wm.GetMouseY()
                +wm.GetWorldX()+wm.GetWorldY()+wm.RollingMouse());
    }

    @Test
    public void soundsPlayPauseAndStop(){
        wm.SoundEngineIni(8,true);
        wm.SetSoundListener(0,0);
        wm.SetSoundsVolume(0.5f);
        wm.SoundPlay("shot.wav",1f,0,0,0,0);
        long music = wm.SoundPlayEx("music.ogg",1f,0,0,0,0,true,0,100,true,0);
        long wind = wm.SoundPlayEx("wind.ogg",1f,0,0,0,0,false,0,100,true,0);
        assertTrue(wm.GetSoundState(music));
        // The seventh argument is the only difference between the two calls, and only music
        // reports playing.
        assertFalse(wm.GetSoundState(wind));
        wm.SetSoundVolume(music,0.2f);
        wm.SetSoundPos(music,5,5);
        wm.SoundPause(music);
        assertFalse(wm.GetSoundState(music));
        wm.SoundRestore(music);
        assertTrue(wm.GetSoundState(music));
        wm.SoundsPause();
        assertFalse(wm.GetSoundState(music));
        wm.SoundsRestore();
        assertTrue(wm.GetSoundState(music));
        // SoundsRestore also starts wind, which had never been playing.
        assertTrue(wm.GetSoundState(wind));
        wm.SoundStop((int)wind);
        wm.SoundsRestore();
        // After SoundStop, SoundsRestore no longer brings wind back.
        assertFalse(wm.GetSoundState(wind));
        wm.SoundsStop();
        assertFalse(wm.GetSoundState(music));
    }

    @Test
    public void guiWidgetsAndEvents(){
        wm.GuiIni("skin.png","font.png",false);
        int before = wm.guiGetHierarchySize();
        assertTrue(wm.guiCreateWidget(1,"panel","",10,20,"Title","a.png","b.png","c.png"));
        // Names are unique and may not be empty, so a second "panel" and an empty name are both
        // refused.
        assertFalse(wm.guiCreateWidget(1,"panel","",0,0,"","","",""));
        assertFalse(wm.guiCreateWidget(1,"","",0,0,"","","",""));
        assertTrue(wm.guiCreateWidget(2,"ok","",0,0,"OK","","",""));
        assertEquals(before+2,wm.guiGetHierarchySize());
        // Position and texture fields read back the creation arguments: y was 20 and the second
        // texture was "b.png".
        assertEquals(20,wm.guiGetDigitVariable("panel",WidgetFild.POS_Y));
        assertTrue(wm.guiSetDigitVariable("panel",WidgetFild.POS_X,50));
        assertEquals(50,wm.guiGetDigitVariable("panel",WidgetFild.POS_X));
        assertEquals("b.png",wm.guiGetCharVariable("panel",WidgetFild.TEX2));
        assertTrue(wm.guiSetCharVariable("ok",WidgetFild.TEXT,"Yes"));
        assertEquals("Yes",wm.guiGetCharVariable("ok",WidgetFild.TEXT));
        assertNull(wm.guiGetCharVariable("none",WidgetFild.TEXT));
        assertFalse(wm.guiAttachWidget("none","panel"));
        assertTrue(wm.guiAttachWidget("ok","panel"));
        assertEquals("panel",wm.guiGetCharVariable("ok",WidgetFild.FATHER));

        wm.guiRegEvent(this,"ok",EVENT.CLICK,"clicked");
        wm.guiRunEvent("ok",EVENT.CLICK);
        wm.guiRunEvent("ok",EVENT.DRAG);
        // Only CLICK was registered for "ok", so running DRAG leaves the count at one.
        assertEquals(1,clicks);

        wm.guiSave("panel","gui.xml");
        assertFalse(wm.guiDeleteWidget("none",true));
        assertTrue(wm.guiDeleteWidget("panel",true));
        // The size falls by two, so deleting "panel" with true also removed "ok", which was
        // attached to it.
        assertEquals(before,wm.guiGetHierarchySize());
    }
}
