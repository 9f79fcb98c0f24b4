/*
 * Lists saved PDF papers in a two-column grid pinned to the bottom of the screen, and lets the
 * user select papers to print or delete. loadPaperNames rebuilds paperNames from the external file
 * listing, newest first, and that list is what FileNameAdapter is given, so a reload followed by
 * notifyDataSetChanged refreshes the grid. Taps on grid items toggle names in selectedPapers, and
 * the selection size decides which buttons show: print needs exactly one name, delete needs at
 * least one. With no papers, the purchase button and the action text open the print options when
 * printing is allowed, or the purchase screen when it is not.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Utils;
import app.adapter.FileNameAdapter;
import app.equation.core.iap.common.PurchaseChecker;

import com.quateno.primarymath.R;
import com.quateno.primarymath.purchase.activity.NonConsumptionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as the adapter's click listener itself, so every grid tap arrives in onItemClick below.
 */
public class PdfListDialog extends DialogFragment implements FileNameAdapter.OnItemClickListener {
    private final String tag = PdfListDialog.class.getSimpleName();

    private Window window;
    private View rootView;
    /**
     * Static, so every instance shares one main-thread handler; dismissTask is posted on it after
     * the print options open.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecyclerView recyclerView;
    private Button printButton;
    private Button deleteButton;
    private TextView actionText;
    private Button purchaseButton;
    FileNameAdapter adapter;

    /**
     * Bare file names ending in .pdf, newest first; cleared and refilled in place by
     * loadPaperNames, never replaced with a new list.
     */
    private ArrayList<String> paperNames = new ArrayList<>();
    /**
     * Entries are names from paperNames in click order; a name cannot appear twice because
     * onItemClick adds it only when indexOf finds none.
     */
    private ArrayList<String> selectedPapers = new ArrayList<>(); //用逗号分割的字符串的List

    private WordProblems viewModel;
    /**
     * Optional callback forwarded from onDismiss; null means nothing extra runs.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Posted 200 ms after the print options dialog is shown, so this list closes just after the
     * next dialog has opened.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Activity-level manager taken in onCreate; the delete confirmation is shown on it.
     */
    androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * Runs once the dialog exists, so getDialog() is usable here; the window is pinned to the
     * bottom edge and stretched to the full screen width in pixels.
     */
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
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Light);

        if (getArguments() != null) {
            getArguments().getInt("printFlag");
        }
        // Scoped to the activity, so this dialog reads the same WordProblems instance, including
        // its free print count, as PrintPreviewFragment.
        viewModel = new ViewModelProvider(getActivity()).get(WordProblems.class);
        loadPaperNames();
        // Preselects the first name, which after sorting is the newest paper; with no papers the
        // selection stays empty.
        selectedPapers.clear();
        if(paperNames.size()>0){
            selectedPapers.add(paperNames.get(0));
        }
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_pdf_list, parent, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        printButton = rootView.findViewById(R.id.btn_print);
        deleteButton = rootView.findViewById(R.id.btn_delete);
        actionText = rootView.findViewById(R.id.tv_print);
        purchaseButton = rootView.findViewById(R.id.purchase);

        // Both calls recolour each button's existing background drawable in place; see
        // setButtonHighlight.
        setButtonHighlight(deleteButton);
        setButtonHighlight(printButton);

        // Two columns filled top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Given paperNames; the delete flow refreshes the grid by reloading that list and calling
        // notifyDataSetChanged.
        adapter = new FileNameAdapter(getContext(), paperNames);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Purchase shows only when there are no papers; print and delete show when the
        // preselection found a paper, which at this point means exactly one.
        purchaseButton.setVisibility(paperNames.size() == 0 ? View.VISIBLE : View.GONE);
        printButton.setVisibility(selectedPapers.size() == 0 ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(selectedPapers.size() == 0 ? View.GONE : View.VISIBLE);

        // A purchase or a positive free print count opens the print options and closes this dialog
        // after 200 ms; otherwise the purchase screen starts and this dialog stays open. The free
        // count is only read here, never decremented.
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPurchased = PurchaseChecker.isPurchased(getActivity(), Utils.getTag());
                if (isPurchased) {//打印次数无限
                    PrintOptionsDialogFragment printOptionDialog = new PrintOptionsDialogFragment();
                    printOptionDialog.show(getActivity().getSupportFragmentManager(), "printOptionFragment");
                    mainHandler.postDelayed(dismissTask, 200);
                } else {
                    if (viewModel.getFreePrintNumValue() > 0) {
                        PrintOptionsDialogFragment printOptionDialog = new PrintOptionsDialogFragment();
                        printOptionDialog.show(getActivity().getSupportFragmentManager(), "printOptionFragment");
                        mainHandler.postDelayed(dismissTask, 200);
                    } else {
                        //弹出非消耗版的购买对话框
                        Intent intent = new Intent(getActivity(),
                                NonConsumptionActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });

        // Same branches as the actionText handler above.
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPurchased = PurchaseChecker.isPurchased(getActivity(), Utils.getTag());
                if (isPurchased) {//打印次数无限
                    PrintOptionsDialogFragment printOptionDialog = new PrintOptionsDialogFragment();
                    printOptionDialog.show(getActivity().getSupportFragmentManager(), "printOptionFragment");
                    mainHandler.postDelayed(dismissTask, 200);
                } else {
                    if (viewModel.getFreePrintNumValue() > 0) {
                        PrintOptionsDialogFragment printOptionDialog = new PrintOptionsDialogFragment();
                        printOptionDialog.show(getActivity().getSupportFragmentManager(), "printOptionFragment");
                        mainHandler.postDelayed(dismissTask, 200);
                    } else {
                        //弹出非消耗版的购买对话框
                        Intent intent = new Intent(getActivity(),
                                NonConsumptionActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the count again although onItemClick already hides this button unless
                // exactly one name is selected; zero and several selections only show a toast.
                if (selectedPapers.size() == 1) {
                    //打印对话框
                    String f = selectedPapers.get(0);
                    String filePath = Utils.getExternalFilePath(getContext(), f);
                    Utils.printFile(getContext(), f, filePath);
                } else if (selectedPapers.size() == 0) {
                    Utils.showToast(getContext(), "请先选择要打印的内容。");
                } else {
                    Utils.showToast(getContext(), "每次只能打印一份。");
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection does nothing; otherwise files are deleted only after the
                // confirmation dialog reports a confirm.
                if (selectedPapers.size() > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes by name in selection order; paperNames is then rebuilt from
                            // storage rather than edited, so it reflects whatever files remain.
                            for (int i = 0; i < selectedPapers.size(); i++) {
                                Utils.deleteExternalFile(getContext(), selectedPapers.get(i));
                            }
                            //刷新
                            loadPaperNames();
                            // Clearing after the reload means no deleted name stays selected once
                            // the grid refreshes.
                            selectedPapers.clear();
                            adapter.notifyDataSetChanged();

                            // Buttons change only when the list has emptied; with papers left they
                            // keep their current visibility.
                            if (paperNames.size() == 0) {
                                deleteButton.setVisibility(View.GONE);
                                printButton.setVisibility(View.GONE);
                                purchaseButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The prompt reaches ConfirmDialog as its hint argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("hint", "确定要删除选中的内容？");
                    confirmDialog.setArguments(bundle);
                    confirmDialog.show(fragmentManager, "ConfirmDialogFragment");
                }
            }
        });
        return rootView;
    }


    /**
     * After the base handling, the dialog is passed on to any listener set through
     * setOnDismissListener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 通过该方法设置监听器
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Clears and refills paperNames; a null listing leaves it empty.
     */
    public void loadPaperNames() {
        paperNames.clear();
        ArrayList<String> list = Utils.listExternalFiles(getContext());
        if (list != null) {
            for (String p : list) {
                // Only entries ending in .pdf are kept, trimmed to the text after the last slash,
                // or left whole when there is no slash, since lastIndexOf then gives -1. For
                // example dir/x,y.pdf becomes x,y.pdf.
                if (p.endsWith(".pdf")) {
                    String n = p.substring(p.lastIndexOf("/") + 1, p.length());
                    paperNames.add(n);
                }
            }
        }

        //时间倒序
        Collections.sort(paperNames, new PaperComparator());
        Log.e(tag, "testPaperList = " + paperNames);
    }

    //倒序排列
    class PaperComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            // Compares the text between the first and second comma, in descending string order.
            // PrintPreviewFragment.buildSessionTitle puts a yyyy-MM-dd HH:mm:ss timestamp there,
            // whose string order matches time order, so the newest file comes first. Every name
            // must contain at least one comma, since index 1 of the split is read.
            String s1 = o1.split(",")[1];
            String s2 = o2.split(",")[1];
            return s2.compareTo(s1);
        }
    }

    /**
     * The button's background must be a GradientDrawable or the cast throws; its fill is set to
     * the baise colour and reassigned to the button.
     */
    public void setButtonHighlight(Button button) {
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.baise, null));
        button.setBackground(gradientDrawable);
    }

    /**
     * Toggles the tapped name in the selection and recolours that cell's title: selecting gives
     * highLight text on a baise background, deselecting gives colorPrimary text on a highLight
     * background.
     */
    @Override
    public void onItemClick(int position, View childView, String item) {
        Log.e(tag, "onItemClick: " + position + "," + item);

        TextView textView = childView.findViewById(R.id.title);
        int index = selectedPapers.indexOf(item);
        if (index == -1) {
            textView.setTextColor(getResources().getColor(R.color.highLight, null));
            textView.setBackgroundResource(R.color.baise);
            selectedPapers.add(item);
        } else {
            textView.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            textView.setBackgroundResource(R.color.highLight);
            selectedPapers.remove(item);
        }

        // Delete needs any selection and print needs exactly one, so picking a second paper hides
        // print again. Example: select A, then B, and the size is 2, so delete stays visible and
        // print goes.
        if (selectedPapers.size() > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setVisibility(View.GONE);
            deleteButton.setClickable(false);
        }

        if (selectedPapers.size() == 1) {
            printButton.setVisibility(View.VISIBLE);
            printButton.setClickable(true);
        } else {
            printButton.setVisibility(View.GONE);
            printButton.setClickable(false);
        }

        Log.e(tag, "onItemClick: " + position + "," + item + "," + selectedPapers);
    }
}
