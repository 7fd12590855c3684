/*
 * Keeps the parsed Thirukural data and the reader's current selection in the process-wide
 * Application object. The data tree is parsed from an asset file with a SAX parser on the first
 * call to getThirukuralVO, or it is replaced through setThirukuralVO. Choosing a paul with
 * setSelectedPaulID flattens that paul's pages into one subpage list, and the subpage index then
 * points into that list. Font size, a tag-updated flag and a list of kurals are held here as plain
 * values that screens can share.
 */
package com.sylanix.ngo.tamil.thirukural.donate.app;

import android.app.Application;
import android.util.Log;

import com.sylanix.ngo.tamil.thirukural.donate.R;
import com.sylanix.ngo.tamil.thirukural.donate.constants.AppConstants;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.PageVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.PaulVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.SubpageVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.utils.ThirukuralXMLLayoutHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ThirukuralApplication extends Application {

    private ThirukuralVO thirukuralVO;
    private int selectedPaulID=0;
    private int selectedPageID;
    private int selectedSubpageID;

    private List<SubpageVO> selectedSubpages;
    private boolean isTagUpdated ;
    private float fontSize;
    private List<KuralVO> kurals;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Reads the asset named by the thirukuralURL string resource and lets the handler build the
     * tree. Any failure is logged and leaves thirukuralVO as it was, so after a failed first load
     * it stays null.
     */
    public void buildApplication(){
        try {
            SAXParserFactory _factory = SAXParserFactory.newInstance();
            SAXParser _parser = _factory.newSAXParser();
            ThirukuralXMLLayoutHandler _layoutHandler = new ThirukuralXMLLayoutHandler();
            InputStream xmlStream = getAssets().open(getResources().getString(R.string.thirukuralURL));
            _parser.parse(xmlStream, _layoutHandler);
            thirukuralVO = _layoutHandler.getThirukuralVO();
        }
        catch(Exception exception){
            Log.e(AppConstants.APPLOGID, "File Reader Exception", exception);

        }
    }

    public ThirukuralVO getThirukuralVO() {
        // Parsing happens on first access, and a null result after a failed parse makes the next
        // call try again.
        if(null == thirukuralVO) buildApplication();
        return thirukuralVO;
    }

    public void setThirukuralVO(ThirukuralVO thirukuralVO) {
        this.thirukuralVO = thirukuralVO;
    }

    /**
     * Reads the field directly without loading it, so getThirukuralVO or setThirukuralVO must have
     * supplied the data first.
     */
    public PaulVO getSelectedPaul(){
        return thirukuralVO.getPauls().get(selectedPaulID);
    }

    public PageVO getSelectedPage(){
        return thirukuralVO.getPauls().get(selectedPaulID).getPages().get(selectedPageID);
    }

    public SubpageVO getSelectedSubpage(){
        // selectedSubpageID indexes the flattened list built by setSelectedPaulID, not the
        // subpages of the selected page, and that list is null until the setter has run.
        return getSelectedSubpages().get(selectedSubpageID);
    }

    public int getSelectedPaulID() {
        return selectedPaulID;
    }

    public void setSelectedPaulID(int selectedPaulID) {
        this.selectedPaulID = selectedPaulID;
        // Collects subpages from all pages in page order: for pages with 3 and 2 subpages the list
        // has 5 entries, and index 3 is the first subpage of the second page. The page and subpage
        // IDs are left unchanged.
        List<PageVO> pages = thirukuralVO.getPauls().get(this.selectedPaulID).getPages();
        selectedSubpages = new ArrayList<SubpageVO>();
        for(int index=0;index<pages.size();index++){
            selectedSubpages.addAll(pages.get(index).getSubpages());
        }
    }

    public int getSelectedPageID() {
        return selectedPageID;
    }

    public void setSelectedPageID(int selectedPageID) {
        this.selectedPageID = selectedPageID;
    }

    public int getSelectedSubpageID() {
        return selectedSubpageID;
    }

    public void setSelectedSubpageID(int selectedSubpageID) {
        this.selectedSubpageID = selectedSubpageID;
    }

    public List<SubpageVO> getSelectedSubpages() {
        return selectedSubpages;
    }

    public boolean isTagUpdated() {
        return isTagUpdated;
    }

    public void setTagUpdated(boolean isTagUpdated) {
        this.isTagUpdated = isTagUpdated;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public List<KuralVO> getKurals() {
        return kurals;
    }

    public void setKurals(List<KuralVO> kurals) {
        this.kurals = kurals;
    }
    
}
