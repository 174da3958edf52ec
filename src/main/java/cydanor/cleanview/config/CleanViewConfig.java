/*
 * Holds three on/off settings in one shared instance and stores them in
 * config/cleanview.properties under the game directory. init sets that path and loads it; before
 * init, load and save both do nothing. Setters only change memory, so save must follow to make a
 * change persist, as the settings screen does after each toggle.
 */
package cydanor.cleanview.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class CleanViewConfig {
    
    /**
     * All callers share this one object, so a toggle made on the screen is seen by the tick code
     * and the camera hook the next time they read it.
     */
    private static final CleanViewConfig INSTANCE = new CleanViewConfig();
    private File configFile;
    
    /**
     * All default to true, and these values stay in place when no file exists.
     */
    private boolean removePotionParticles = true;
    private boolean removeWaterFog = true;
    private boolean removeLavaFog = true;
    
    private CleanViewConfig() {}
    
    public static CleanViewConfig getInstance() {
        return INSTANCE;
    }
    
    public void init(File gameDir) {
        this.configFile = new File(new File(gameDir, "config"), "cleanview.properties");
        load();
    }
    
    public boolean isRemovePotionParticles() {
        return removePotionParticles;
    }
    
    public void setRemovePotionParticles(boolean value) {
        this.removePotionParticles = value;
    }
    
    public boolean isRemoveWaterFog() {
        return removeWaterFog;
    }
    
    public void setRemoveWaterFog(boolean value) {
        this.removeWaterFog = value;
    }
    
    public boolean isRemoveLavaFog() {
        return removeLavaFog;
    }
    
    public void setRemoveLavaFog(boolean value) {
        this.removeLavaFog = value;
    }
    
    public void load() {
        // A missing file leaves the current values as they are, which is the defaults on first
        // run.
        if (configFile == null || !configFile.exists()) return;
        
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(configFile)) {
            props.load(in);
            
            // A missing key gives "true"; any text other than "true", ignoring case, parses to
            // false, so "yes" turns the setting off.
            removePotionParticles = Boolean.parseBoolean(
                props.getProperty("removePotionParticles", "true")
            );
            removeWaterFog = Boolean.parseBoolean(
                props.getProperty("removeWaterFog", "true")
            );
            removeLavaFog = Boolean.parseBoolean(
                props.getProperty("removeLavaFog", "true")
            );
            
        } catch (IOException e) {
            System.out.println("[CleanView] Could not load config: " + e.getMessage());
        }
    }
    
    public void save() {
        if (configFile == null) return;
        
        Properties props = new Properties();
        
        props.setProperty("removePotionParticles", String.valueOf(removePotionParticles));
        props.setProperty("removeWaterFog", String.valueOf(removeWaterFog));
        props.setProperty("removeLavaFog", String.valueOf(removeLavaFog));
        
        File parent = configFile.getParentFile();
        // Creates the config folder on first save; if that fails, opening the stream below throws
        // and the error is logged.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        
        try (FileOutputStream out = new FileOutputStream(configFile)) {
            props.store(out, "CleanView Configuration");
        } catch (IOException e) {
            System.out.println("[CleanView] Could not save config: " + e.getMessage());
        }
    }
}
