/*
 * Previews a generated worksheet page by page and turns it into a PDF that is printed or saved.
 * onCreate takes the items from the shared WordProblems view model and packs them into
 * comma-joined page strings, which PracticeAdapter shows in a horizontal list that touch cannot
 * scroll. The print and save buttons first take a print allowance, then start a chain of
 * main-thread tasks: every page is captured as a PNG in question mode, then again in answer mode,
 * the images are written into one PDF, and the file is either printed or shown in PdfListDialog.
 * fileName, pdfPath, printMode and appContext are static, so all instances share them.
 */
package app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.property.AreaBreakType;

import app.equation.Utils;
import app.adapter.PracticeAdapter;
import app.equation.core.iap.common.PurchaseChecker;

import com.quateno.primarymath.R;
import com.quateno.primarymath.purchase.activity.NonConsumptionActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class PrintPreviewFragment extends DialogFragment {
    private final String tag = PrintPreviewFragment.class.getSimpleName();

    private Window window;
    private View rootView;
    /**
     * Static and set in onCreate; used by tasks late in the capture chain, by toasts, and by the
     * adapter and layout manager.
     */
    private static Context appContext;
    private Random mRandom = new Random();
    /**
     * Static, so one main-thread handler carries the capture tasks of every instance; onDestroy
     * removes this instance's tasks from it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecyclerView pageRecyclerView;
    LinearLayoutManager pageLayoutManager;
    PracticeAdapter pageAdapter;
    ConditionDialogFragment waitingDialog;

    /**
     * Every item taken from the view model in onCreate, in order; also passed whole to
     * PracticeAdapter.
     */
    private ArrayList<String> pointList=new ArrayList<>();
    /**
     * One entry per preview page, each a comma-joined run of items from pointList with no trailing
     * comma.
     */
    private ArrayList<String> pagePointList=new ArrayList<>();
    private String subTitle;//题目副标题

    /**
     * Filled by savePageImage in capture order: all question pages first, then all answer pages.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();// 存储每页的图片文件路径
    int pageCount = 0;//pagePointList.size()
    /**
     * Page currently being captured; reset to 0 at the start of each pass.
     */
    int currentPage = 0;

    /**
     * Set from buildSessionTitle in onCreateView; it is both the PDF's base name and the title
     * handed to printing.
     */
    private static String fileName ;

    /**
     * Absolute path of the PDF most recently opened by createPdfStream; printed when printMode is
     * 0.
     */
    private static String pdfPath = "";

    /**
     * Set by whichever button started the chain and read only by showListTask.
     */
    private static int printMode ;//0: 直接打印, 1: 保存后显示列表


    private WordProblems viewModel;
    private DialogInterface.OnDismissListener dismissListener;

    androidx.fragment.app.FragmentManager fragmentManager;

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.background_light);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored statically so the delayed tasks and toasts can reach a context.
        appContext=getContext();
        fragmentManager=getActivity().getSupportFragmentManager();


        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);

        if (getArguments() != null) {
            subTitle = getArguments().getString("subTitle");
        }

        // Activity-scoped, so the free print count, grade data and item list are the same object
        // PdfListDialog sees.
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        pointList.addAll(viewModel.getStringItems());
        Log.e(tag,"pointList:"+pointList);

        int pointsPerPage = getPointsPerPage();

        // Splits pointList into pages of comma-joined items. Ordinary items fill a page up to
        // pointsPerPage. A single-choice or operation-problem header closes the current page: it
        // joins that page when the page holds at most one item, otherwise it gets a page of its
        // own. With a limit of 4, [a,b,c,d,e,H,f] gives "a,b,c,d", "e,H", "f", and [a,b,H] gives
        // "a,b", "H".
        String pageTemp="";
        for(int i=0;i<pointList.size();i++){
            if(!pointList.get(i).equals(getContext().getResources().getString(R.string.singleChoiceQuestion))
                &&!pointList.get(i).equals(getContext().getResources().getString(R.string.operationProblems))
            ){
                // The comma count equals the number of items already on the page; an empty page
                // makes countOccurrences return -1, which still passes this limit and the header
                // check below.
                if(countOccurrences(pageTemp,",") < pointsPerPage){
                    pageTemp = pageTemp + pointList.get(i)+",";
                }else{//本页已满，放到下一页的开头
                    // The trailing comma is cut before storing, so stored pages never end with
                    // one.
                    pagePointList.add(pageTemp.substring(0,pageTemp.length()-1));
                    pageTemp = pointList.get(i)+",";
                }
            }else{//断点处结束当前页
                if(countOccurrences(pageTemp,",") <= 1){
                    String temp = pageTemp + pointList.get(i)+",";
                    pagePointList.add(temp.substring(0,temp.length()-1));
                }else{
                    pagePointList.add(pageTemp.substring(0,pageTemp.length()-1));
                    String temp = pointList.get(i)+",";
                    pagePointList.add(temp.substring(0,temp.length()-1));
                }
                pageTemp = "";
            }
        }

        // Whatever follows the last break or overflow becomes the final page; an empty item list
        // yields no pages and pageCount 0.
        if(!pageTemp.equals("")){
            pagePointList.add(pageTemp.substring(0,pageTemp.length()-1));
        }
        // Sets how many pages each capture pass walks through.
        pageCount = pagePointList.size();
        Log.e(tag,"pagePointList:"+pagePointList);
    }

    // 统计子串出现次数，源串比子串短时返回 -1
    private int countOccurrences(String sourceString, String specialString) {
        int sourceLength = sourceString.length();
        int specialLength = specialString.length();
        if (sourceLength < specialLength) {
            return -1;
        }
        int count = 0;
        int index = 0;
        // Counts non-overlapping matches by jumping past each hit; for "a,b," and "," the result
        // is 2.
        while ((index = sourceString.indexOf(specialString, index)) != -1) {
            count++;
            index += specialLength;
        }
        return count;
    }

    /**
     * 根据不同年级计算分页的网格面积，用于区分单选和解答等部分排版紧凑情况
     */
    private int getPointsPerPage() {
        // Each branch yields 4, so every grade gets the same page limit.
        int pointsPerPage = 4;
        if (viewModel.getGrade() == 1) {
            pointsPerPage = 4;
        } else if (viewModel.getGrade() > 1) {
            pointsPerPage = 4;
        } else {
            pointsPerPage = 4;
        }
        return pointsPerPage;
    }

    public FileOutputStream createPdfStream() {
        FileOutputStream out = null;
        // The file goes in the app-specific external directory as fileName plus .pdf; opening an
        // existing name with FileOutputStream truncates it.
        File appSpecificExternalDir = getContext().getExternalFilesDir(null);
        File pdf = new File(appSpecificExternalDir, fileName + ".pdf");
        try {
            out = new FileOutputStream(pdf);

            // pdfPath changes only when the stream opens; on IOException the method returns null
            // and pdfPath keeps its previous value.
            pdfPath = pdf.getAbsolutePath();
            Log.e(tag, "pdfPath=" + pdfPath);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }


    // 把各页图片写入 PDF 文件
    private void writePdf() {
        // The stream is opened first, which also sets pdfPath for showListTask.
        FileOutputStream out = createPdfStream();
        // 创建 PdfWriter 对象
        PdfWriter writer = new PdfWriter(out);

        // 创建 PdfDocument 对象
        PdfDocument pdfDocument = new PdfDocument(writer);

        // 创建 Document 对象
        Document document = new Document(pdfDocument);

        // Zero margins place each image at the page edge instead of inside a border.
        document.setLeftMargin(0);
        document.setRightMargin(0);
        document.setTopMargin(0);
        document.setBottomMargin(0);

        try {
            // 将每个图片路径对应的图片添加到 PDF 文档中的不同页面
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                // Pages follow imagePaths order, so with pageCount 2 the PDF holds question page
                // 1, question page 2, answer page 1, answer page 2.
                ImageData imageData = ImageDataFactory.create(imagePath);
                Image image = new Image(imageData);

                // 将图片添加到当前页面的文档中
                document.add(image);
                // 不是最后一张图片时，添加分页
                if (i < imagePaths.size() - 1) {
                    document.add(new AreaBreak(AreaBreakType.NEXT_PAGE));
                }
            }

            // 关闭文档
            document.close();
            out.flush();
            out.close();

            Log.e(tag, "save pdf");

        } catch (IOException e) {
            // After a read error the partly built document is still closed.
            e.printStackTrace();
            document.close();
        }
    }

    /**
     * Starts the capture chain: shows the waiting dialog, jumps to page 0 in question mode, and
     * schedules the first capture 500 ms later.
     */
    private void startDrawing() {
        // 显示等待窗口
        waitingDialog = new ConditionDialogFragment();
        waitingDialog.show(fragmentManager, "waitingDialogFragment");

        currentPage = 0;
        pageRecyclerView.scrollToPosition(currentPage);
        pageAdapter.setAnswerState(0);
        mainHandler.postDelayed(drawPageTask, 500);
    }

    /**
     * Page shown by the preview arrows, kept apart from currentPage, which the captures use;
     * lastNavIndex holds the last page index.
     */
    int navIndex = 0;
    int lastNavIndex = 0;

    // 依次截取每一页：先题目，后答案
    private Runnable drawPageTask = new Runnable() {
        @Override
        public void run() {
            // Each run captures the current page, then either moves one page on or, at the last
            // page, changes pass; every step waits 500 ms after scrolling, since
            // findViewByPosition returns only a view that is laid out. With pageCount 2 the order
            // is question 0, question 1, switch to answers, answer 0, answer 1, then writePdfTask.
            if (pageAdapter.getAnswerState() == 0) {

                LinearLayout pageView = (LinearLayout) pageLayoutManager.findViewByPosition(currentPage);

                Log.e(tag, "DrawPicture type = " + pageAdapter.getAnswerState() + " currentTestPaperPageIndex = " + currentPage + " view = " + pageView);
                savePageImage(pageView);

                if (currentPage < pageCount - 1) {
                    currentPage++;
                    pageRecyclerView.scrollToPosition(currentPage);
                    mainHandler.postDelayed(drawPageTask, 500);
                } else {
                    // The answer pass starts again from the first page.
                    currentPage = 0;
                    pageRecyclerView.scrollToPosition(currentPage);

                    pageAdapter.setAnswerState(1);
                    mainHandler.postDelayed(drawPageTask, 500);
                }
            } else if (pageAdapter.getAnswerState() == 1) {
                LinearLayout pageView = (LinearLayout) pageLayoutManager.findViewByPosition(currentPage);
                Log.e(tag, "DrawPicture type = " + pageAdapter.getAnswerState() + " currentTestPaperPageIndex = " + currentPage + " view = " + pageView);
                savePageImage(pageView);

                if (currentPage < pageCount - 1) {
                    currentPage++;
                    pageRecyclerView.scrollToPosition(currentPage);
                    mainHandler.postDelayed(drawPageTask, 500);
                } else {
                    // 将图片路径转换为PDF文件并保存
                    mainHandler.postDelayed(writePdfTask, 500);
                    // Ends the chain of drawPageTask posts; nothing reposts it after writePdfTask.
                    return;
                }
            }
        }
    };

    /**
     * Writes the PDF, then hands over to showListTask one second later.
     */
    private Runnable writePdfTask = new Runnable() {
        @Override
        public void run() {
            writePdf();
            mainHandler.postDelayed(showListTask, 1000);
        }
    };

    private Runnable showListTask = new Runnable() {
        @Override
        public void run() {
            // 关闭等待窗口
            waitingDialog.dismiss();
            // Mode 0 prints the file at pdfPath under fileName; any other mode opens PdfListDialog
            // on the activity's fragment manager.
            if(printMode == 0){
                Utils.printFile(appContext,fileName,pdfPath);
            }else{
                PdfListDialog pdfListDialog = new PdfListDialog();
                pdfListDialog.show(getActivity().getSupportFragmentManager(), "PdfListFragment");
            }
            // This preview closes after either branch.
            dismiss();
        }
    };

    /**
     * Free prints are spent first, even by a purchaser; once none are left, a purchase allows
     * printing without a decrement. Example: a count of 1 becomes 0 and returns true, while a
     * count of 0 returns the purchase state.
     */
    public boolean tryConsumePrintCount() {
        int freePrintNum = viewModel.getFreePrintNumValue();
        if (freePrintNum > 0) {
            viewModel.setFreePrintNum(freePrintNum - 1);
            return true;
        }
        boolean isPurchased = PurchaseChecker.isPurchased(getActivity(), Utils.getTag());
        if (isPurchased) {//打印次数无限
            return true;
        }
        return false;
    }

    /**
     * Joins grade name and subtitle with a space, then a comma and the current time as yyyy-MM-dd
     * HH:mm:ss; PdfListDialog sorts saved files by the text after that comma.
     */
    public String buildSessionTitle() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = simpleDateFormat.format(new Date());
        return viewModel.getGradeName() +" "+subTitle+","+dateString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_print_test_paper, parent, false);
        // getBaseColor supplies a colour resource id, which is resolved here against the app
        // context.
        rootView.setBackgroundColor(appContext.getResources().getColor(viewModel.getBaseColor(), null));

        // Writes the static fileName, so the newest preview's title replaces any value stored by
        // another instance.
        this.fileName=buildSessionTitle();

        pageRecyclerView = rootView.findViewById(R.id.PracticeRecyclerView);

        pageLayoutManager = new LinearLayoutManager(appContext);
        pageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        pageRecyclerView.setLayoutManager(pageLayoutManager);
        // The adapter gets the page strings, the title and the full item list; its answer state
        // chooses questions or answers.
        pageAdapter = new PracticeAdapter(appContext,pagePointList, 0, viewModel,fileName,pointList);

        pageRecyclerView.setAdapter(pageAdapter);

        // Consuming every touch stops manual swiping, so only the arrow buttons and the capture
        // chain move the pages.
        pageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 阻止 RecyclerView 响应滑动事件
                return true;
            }
        });
        // With no pages this is -1, and the forward arrow then hides on its first tap.
        lastNavIndex = pagePointList.size() - 1;

        Button printBtn = rootView.findViewById(R.id.btn_print);
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an allowance the purchase screen opens and this preview closes before
                // anything is captured.
                if (!tryConsumePrintCount()) {
                    //弹出非消耗版的购买对话框
                    Intent intent = new Intent(getActivity(),
                            NonConsumptionActivity.class);
                    startActivity(intent);
                    //关闭打印对话框
                    dismiss();
                    return;
                }
                printMode = 0;
                // Capture starts here only on API 23 or higher; if the permission is missing,
                // request code 3 sends the outcome to onRequestPermissionsResult, which starts it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        startDrawing();
                    }
                }
            }
        });

        Button saveTestPaperBtn = rootView.findViewById(R.id.btn_save_test_paper);
        saveTestPaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tryConsumePrintCount()) {
                    //弹出非消耗版的购买对话框
                    Intent intent = new Intent(getActivity(),
                            NonConsumptionActivity.class);
                    startActivity(intent);
                    //关闭打印对话框
                    dismiss();
                    return;
                }
                // Same flow as the print button; only printMode differs, so the chain ends by
                // showing the list.
                printMode = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    } else {
                        startDrawing();
                    }
                }
            }
        });

        TextView question = rootView.findViewById(R.id.tab_question);
        TextView answer = rootView.findViewById(R.id.tab_answer);
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the preview between questions and answers; the tab alphas mark which
                // one is active.
                pageAdapter.setAnswerState(0);

                question.setAlpha(1);
                answer.setAlpha(0.5f);
            }
        });

        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageAdapter.setAnswerState(1);

                answer.setAlpha(1);
                question.setAlpha(0.5f);
            }
        });

        TextView next = rootView.findViewById(R.id.forward);
        TextView prev = rootView.findViewById(R.id.backward);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navIndex moves one page at a time within 0 to lastNavIndex; reaching an end
                // hides and disables that arrow, and leaving an end restores the opposite one.
                // With 3 pages, two forward taps reach index 2 and hide forward.
                if (navIndex + 1 <= lastNavIndex) {
                    if (navIndex == 0) {
                        prev.setAlpha(1);
                        prev.setClickable(true);
                    }
                    pageRecyclerView.scrollToPosition(navIndex + 1);
                    navIndex++;
                    if (navIndex == lastNavIndex) {
                        next.setAlpha(0);
                        next.setClickable(false);
                    }
                } else {
                    next.setAlpha(0);
                    next.setClickable(false);
                }
            }
        });

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the forward handler against the lower bound 0.
                if (navIndex - 1 >= 0) {
                    if (navIndex == lastNavIndex) {
                        next.setAlpha(1);
                        next.setClickable(true);
                    }
                    pageRecyclerView.scrollToPosition(navIndex - 1);
                    navIndex--;
                    if (navIndex == 0) {
                        prev.setAlpha(0);
                        prev.setClickable(false);
                    }
                } else {
                    prev.setAlpha(0);
                    prev.setClickable(false);
                }
            }
        });

        return rootView;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /** A capture chain still posted stops here, with its waiting dialog, so no step runs detached. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacks(drawPageTask);
        mainHandler.removeCallbacks(writePdfTask);
        mainHandler.removeCallbacks(showListTask);
        if (waitingDialog != null) waitingDialog.dismissAllowingStateLoss();
    }

    /**
     * 通过该方法设置监听器
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDrawing();
        } else {
            Utils.showToast(appContext, "权限已拒绝");
        }
        // The base implementation runs after the result has been handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Renders the page into a PNG named after the current millisecond in the app's external files
     * directory, adds it to the media store, records its path and asks the media scanner to index
     * it.
     */
    public void savePageImage(LinearLayout pageView) {
        Bitmap bitmap = captureView(pageView);
        String imagePath = "";
        try {
            String state = Environment.getExternalStorageState();
            // Unmounted storage throws into the outer catch, so no file is written and imagePath
            // stays empty.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            //获取外部存储Files文件目录
            File dir = getContext().getExternalFilesDir(null);

            //以毫秒时间作为文件名
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            String name = timeInMillis + ".png";

            File file = new File(dir, name);
            //存储输出流通向指定文件对象
            FileOutputStream outputStream = new FileOutputStream(file);
            //记录文件路径
            imagePath = file.getAbsolutePath();
            //Bitmap压缩到指定流中，PNG忽略质量参数
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            try {
                //图像插入到系统图库
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                        imagePath, name, null);
            } catch (FileNotFoundException e) {
                Utils.showToast(appContext, "保存失败");
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is recorded even when a failure left it empty, so imagePaths keeps one entry
        // per capture, in page order.
        Log.e(tag, "imagePath=" + imagePath);

        // 将图片路径添加到列表中
        imagePaths.add(imagePath);

        // 通知系统扫描新生成的图片文件
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath));
        // The scan request carries a file URI built from the same path, an empty one included.
        getContext().sendBroadcast(intentBc);
    }

    /**
     * Draws the view in its current state into an ARGB_8888 bitmap of the same size; the view must
     * be laid out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap captureView(View view) {
        //1.获取控件宽高
        int width = view.getWidth();
        int height = view.getHeight();
        //2.创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //3.创建画布
        Canvas canvas = new Canvas(bitmap);
        //4.控件绘制到画布上
        view.draw(canvas);
        return bitmap;
    }
}
