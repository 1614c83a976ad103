/*
 * Feeds a results list in which position 0 is a header built by the owning ResultsListActivity and
 * each later position shows one ExamResult as a row. For each row, getView picks a layout by
 * whether the question has image answers. It sizes an image column and a text column from the
 * width and orientation, and colours the whole row by the result code. It then fills in the
 * question text, the user's and the correct answers, the other options, an optional technical note
 * with a link, and images or a gallery. When sharing is enabled, each row gets a button that calls
 * shareQuestion, which builds a plain-text summary of that question and opens a send chooser.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.game.ItemViewBuilder;

import app.model.ExamResult;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import app.shared.ColorRes;

import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ButtonStyler;
import app.ui3.ImageKeyboard;
import app.ui3.OptionButtons;

public class QuestionListAdapter extends ArrayAdapter {

	/**
	 * Activity that supplies the header row, the strings and resources, and the context for
	 * starting the send chooser.
	 */
	private ResultsListActivity activity;
	private AppSettings appData;
	/**
	 * Available width from which every size in a row is derived; portrait decides which fractions
	 * of it apply.
	 */
	private int width;
	private List questions;
	private boolean portrait;

	/**
	 * Built once in the constructor and shared by every row for styling the image and answer
	 * buttons.
	 */
	private ButtonStyler buttonStyler;
	
	/**
	 * The same questions list is handed to ArrayAdapter and also kept here; getCount and getView
	 * read this field, and the header row exists only through the extra count.
	 */
	public QuestionListAdapter(ResultsListActivity act, AppSettings appData, int textViewResourceId, List questions, boolean portrait, int width) {
		super(act,textViewResourceId,questions);
		this.activity=act;
		this.appData=appData;
		this.questions = questions;
		this.portrait = portrait;
		this.width = width;
		
		this.buttonStyler = new ButtonStyler(activity,appData);
	}

	/**
	 * Makes the button visible before styling it, with the same factor of 4 that every styleButton
	 * call in this adapter uses.
	 */
	protected void showButton(Button b, String resource, int screenWidth) {
		b.setVisibility(View.VISIBLE);
		buttonStyler.styleButton(b, resource, screenWidth, 4);
	}

	/**
	 * The subject is built from the question text. The body holds the app name with its version
	 * code, the question and its subtext, and the answers. Answers a and b are always listed, and
	 * c and d only when they are not null. The explanation is added when non-empty, and the
	 * solution unless the correct answer is the string "null". The body ends with the user's
	 * answer and a comments prompt.
	 */
	public void shareQuestion(ExamResult q) {
		String asunto = activity.getString(StringRes.question) + " \"" + q.getText() + "\"";
		StringBuffer text = new StringBuffer();
		text.append(activity.getString(StringRes.app_label) + ": "+appData.getAppInfo().getName()+"("+AppUtils.getVersionCode(activity)+")" +"\n\n");
		text.append(activity.getString(StringRes.question_intro) + " \"" + q.getText() + "\" ");
		// An empty subtext adds nothing; a non-empty one follows the question on the same line.
		if (! q.getSubtext().equals(""))
			text.append(" " + q.getSubtext() + " " + "\n");
		text.append( activity.getString(StringRes.answers_label) + ": " + "\n");
		
		// The answers array needs at least four slots because index 3 is always read; slots 2 and
		// 3 may be null and are then skipped.
		text.append("\n" +"a) "+  q.getAnswers()[0]+ "\n");
		text.append("\n" +"b) "+  q.getAnswers()[1]+ "\n");
		if (q.getAnswers()[2] != null)
			text.append("\n" +"c) "+  q.getAnswers()[2]+ "\n");
		if (q.getAnswers()[3] != null)
			text.append("\n" +"d) "+  q.getAnswers()[3]+ "\n");
			
		if (!q.getTechnicalText().equals(""))
			text.append("\n" + activity.getString(StringRes.explanation_label) + ": " + q.getTechnicalText() + "\n");
		// The correct answer is compared with the literal string "null" rather than checked for a
		// null reference; on a match, only a blank line is written in place of the solution.
		if (!q.getCorrectAnswer().equals("null")){
			text.append("\n"+ "- " + activity.getString(StringRes.solution_label) + ": "+ q.getCorrectAnswer() + "\n");
		}
		else
		{
			text.append("\n");
		}
		text.append(activity.getString(StringRes.selected_answer_label) + " \"" + q.getUserAnswer() + "\" , " + activity.getString(StringRes.comments_label) + ": " + "\n");
		
		// ACTION_SEND carries a fixed recipient, the subject and the body; the chooser lets the
		// user pick the app that sends it.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("plain/text");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@apps.example" });
		// poner asunto al correo
		email.putExtra(Intent.EXTRA_SUBJECT, asunto);
		email.putExtra(Intent.EXTRA_TEXT, text.toString());
		activity.startActivity(Intent.createChooser(email, "" + activity.getString(StringRes.send_chooser_title)));		
	}
	
	@Override
	public int getCount() {
		// One more than the question count, for the header at position 0; with 3 questions the
		// adapter reports 4 rows.
		return questions.size()+1;
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is only passed on to buildHeaderView; item rows are inflated anew on every
		// call.
		View row=convertView;
		if (position == 0){
			row = activity.buildHeaderView(row);
		}
		else
		{
			// Item positions are shifted by one past the header, so position 1 shows
			// questions.get(0).
			final ExamResult q= (ExamResult)questions.get(position-1);
			LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Questions with image answers use the extra-data row layout, which holds the answer
			// buttons and the labels read further down.
			if(q.hasImageAnswers()){
				row=inflater.inflate(LayoutRes.question_results_row_with_extradata, null);
			}
			else{
				row=inflater.inflate(LayoutRes.question_results_row, null);
			}
			
			LinearLayout layoutImagenRespuesta = (LinearLayout) row.findViewById(IdRes.image_answer_layout);
			
			LinearLayout layoutBotones = (LinearLayout) row.findViewById(IdRes.buttons_layout);
			Gallery galeria = (Gallery) row.findViewById(IdRes.gallery);

			Button botonImagen = (Button) row.findViewById(IdRes.image_button);
			Button botonImagenExtra = (Button) row.findViewById(IdRes.extra_image_button);
			Button botonRespCorrecta = (Button) row.findViewById(IdRes.correct_answer_button);

			Button botonMiResp = (Button) row.findViewById(IdRes.user_answer_button);
			
			// Captures this row's question, so the share button sends the question shown in this
			// row.
			View.OnClickListener share = new View.OnClickListener() {
				public void onClick(View v) {shareQuestion(q);};
			};
			
			int padding = 0;
			if (appData.getOptions().isShareEnabled()){
				// Room is reserved for the share button only when sharing is enabled. With width
				// 700: portrait gives 175 and landscape gives 100.
				padding = portrait? (int)(width/4f) : width/7;
				OptionButtons.fillContinueButton(activity,layoutBotones,share,width,padding);
			}
			
			// Image column is 1/25 of the width in portrait and 1/5 in landscape. With width 500
			// that is 20 or 100.
			int bgImgWidth = width/25;
			if (! portrait) {
				bgImgWidth = width/5;
			}
			
		    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)layoutImagenRespuesta.getLayoutParams();
		    param.width = bgImgWidth;
		    layoutImagenRespuesta.setLayoutParams(param);
		    layoutImagenRespuesta.requestLayout();

		    int separadorTextoTam = 0;
		    // An image name containing "icono_" marks an icon that separates the text; with width
		    // 910 the gap is 130 in portrait and 70 in landscape.
		    if (q.getImage().contains("icono_")){
		    	separadorTextoTam = portrait? width/7 : width/13;
		    }
		    
			// Text gets what is left after padding and the image column, and landscape keeps
			// only 70%. Width 700, sharing on, landscape: 700-100-140=460, then 322.
			int textoTamY = width - padding - bgImgWidth;
			if (! portrait) {
				textoTamY *= 0.7f;
			}
			   
		    LinearLayout layoutTexto = (LinearLayout) row.findViewById(IdRes.text_layout);

		    Integer colorInt=0;
			String status = "";
			// Result code 0 counts as correct, 1 as wrong and any other value as blank. Each code
			// picks its colour resource and a status label of the form "<question> 5 (<status>)"
			// built from the question number.
			if (q.getResult()==0){
			ColorStateList colorVerde = activity.getResources().getColorStateList(ColorRes.color_correct);
			colorInt=new Integer(colorVerde.getDefaultColor());
			status = activity.getString(StringRes.question) + " "+ q.getNumber() + " ("+ activity.getString(StringRes.status_correct) + ")" ;
			}
			else
			{
				if (q.getResult()==1)
				{
					ColorStateList colorFallo = activity.getResources().getColorStateList(ColorRes.color_wrong);
					colorInt=new Integer(colorFallo.getDefaultColor());
					status = "" +activity.getString(StringRes.question) + " "+ q.getNumber() + " (" + activity.getString(StringRes.status_wrong) + ")" ;
					}
				else
				{
					ColorStateList colorRojo = activity.getResources().getColorStateList(ColorRes.color_blank);				
					colorInt=new Integer(colorRojo.getDefaultColor());
					status = "" +activity.getString(StringRes.question) + " "+ q.getNumber() + " (" + activity.getString(StringRes.status_blank) + ")" ;
				}
			}
			// The status line is the only entry given to the keyboard, sized to the text width;
			// the icon flag also decides whether the separator icon and size are set just after.
			ImageKeyboard teclado = new ImageKeyboard(activity,width,Arrays.asList(status),textoTamY, q.getImage().contains("icono_"));
			if (q.getImage().contains("icono_")){
				teclado.setSeparatorIcon(q.getImage());
				teclado.setSeparatorSize(separadorTextoTam);
			}
			teclado.populateLayout(layoutTexto,status,null);
		    // The text column is then set to the same textoTamY width that the keyboard was built
		    // with.
		    param = (LinearLayout.LayoutParams)layoutTexto.getLayoutParams();
		    param.width = textoTamY;
		    layoutTexto.setLayoutParams(param);
		    layoutTexto.requestLayout();
			
			row.setBackgroundColor(colorInt);		//change question background color depending on the result

			// el background de los botones tiene el mismo color.
			if (botonImagen!=null) botonImagen.setBackgroundColor(colorInt);
			if (galeria!=null) galeria.setBackgroundColor(colorInt);
			if (botonImagenExtra!=null) botonImagenExtra.setBackgroundColor(colorInt);
			if (botonRespCorrecta!=null) botonRespCorrecta.setBackgroundColor(colorInt);
			if (botonMiResp!=null) botonMiResp.setBackgroundColor(colorInt);
			
			TextView titulo=(TextView)row.findViewById(IdRes.title);

			StringBuffer texto = new StringBuffer();
			
			//SI TIENE RESPUESTAS CON ICONO
			if(q.hasImageAnswers())
			{
				TextView seleccionMiResp=(TextView)row.findViewById(IdRes.my_answer_text);
				TextView seleccionRespCorrecta=(TextView)row.findViewById(IdRes.correct_answer_text);

				// Image-answer rows start with both answer buttons and both labels hidden. They
				// then show only what the result calls for: the user's answer when correct, both
				// answers when wrong, and the user's answer when blank.
				botonRespCorrecta.setVisibility(View.GONE);
				botonMiResp.setVisibility(View.GONE);
				seleccionRespCorrecta.setVisibility(View.GONE);
				seleccionMiResp.setVisibility(View.GONE);
				
				TextView pregunta=(TextView)row.findViewById(IdRes.question_text);
				
				if (q.getSubtext().equals(""))
					pregunta.setText(Html.fromHtml("<b>"+q.getText() + "</b><br>") );
				else
					pregunta.setText(Html.fromHtml("<b>"+q.getText() +"<br>" + q.getSubtext() +"</b><br>") );
				if(q.getResult()==0)
				{
					// An answer containing "imagen_" is shown by its button, so its label stops at
					// the colon; otherwise the label carries the answer text with that prefix
					// removed.
					if(q.getUserAnswer().contains("imagen_"))
					seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.your_answer) +":"));
					else
						seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.your_answer) +": "+ q.getUserAnswer().replace("imagen_","")));

					showButton(botonMiResp,q.getUserAnswer(), width);
					seleccionMiResp.setVisibility(View.VISIBLE);
				}
				else if(q.getResult()==1)
				{
					if(q.getCorrectAnswer().contains("imagen_"))
					seleccionRespCorrecta.setText(Html.fromHtml("   - "+ activity.getString(StringRes.correct_answer) +":"));
					else
						seleccionRespCorrecta.setText(Html.fromHtml("   - "+ activity.getString(StringRes.correct_answer) +": "+ q.getCorrectAnswer().replace("imagen_","") + "<br>"));	
					
					showButton(botonRespCorrecta,q.getCorrectAnswer(), width);
					
					if(q.getUserAnswer().contains("imagen_"))
						seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.answer_given) ));	
					else
						seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.answer_given) +": "+ q.getUserAnswer().replace("imagen_","") + "<br>"));

					showButton(botonMiResp,q.getUserAnswer(), width);
					
					seleccionRespCorrecta.setVisibility(View.VISIBLE);
				}
				else
				{
					if(q.getUserAnswer().contains("imagen_"))
						seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.answer_given)));
					else
						seleccionMiResp.setText(Html.fromHtml("   - "+ activity.getString(StringRes.answer_given)+": "+ q.getUserAnswer().replace("imagen_","")));
					showButton(botonMiResp,q.getUserAnswer(), width);
				}
				// The user's-answer label ends up visible in all three result cases.
				seleccionMiResp.setVisibility(View.VISIBLE);
			}
			else
			{
				// Plain rows build the question and its answers as one HTML string for the title
				// view.
				if (q.getSubtext().equals(""))
					texto.append("<b>"+q.getText() + "</b><br>");
				else
					texto.append("<b>"+q.getText() +"<br>" + q.getSubtext() +"</b><br>");
				if(q.getResult()==0)
					texto.append("<b>   - "+ activity.getString(StringRes.your_answer) +": "+ q.getUserAnswer()+"</b>");
				else if(q.getResult()==1)
				{
					texto.append("<b>   - "+ activity.getString(StringRes.correct_answer) +": "+ q.getCorrectAnswer() +"</b><br>");
					texto.append("<b>   - "+ activity.getString(StringRes.your_wrong_answer) +": "+ q.getUserAnswer()+"</b>");
				}
				else
					texto.append("<b>   - "+ activity.getString(StringRes.answer_given) +": "+ q.getUserAnswer()+"</b>");
			}
			
			// The options other than the user's and the correct answer are added in italics,
			// skipping null entries and any that name an image. In image-answer rows texto is
			// still empty at this point, so the title shows only these other options.
			String[] respuestas = q.getOtherAnswers(q.getUserAnswer(),q.getCorrectAnswer());
			for (int k=0;k<respuestas.length;k++) {
				if (respuestas[k]!=null && !respuestas[k].contains("imagen_"))
					texto.append("<br><i>   - " + activity.getString(StringRes.other_answer) + ": "+ respuestas[k].replace("imagen_","") +"</i>");
			}
			
			titulo.setText(Html.fromHtml(texto.toString()));  

			TextView textoTecnico = (TextView)row.findViewById(IdRes.technical_text);

			// A technical note is shown only for wrong answers (result 1) with non-empty text;
			// every other row hides the view.
			if((q.getResult()==1) && (!q.getTechnicalText().equals(""))){
				StringBuffer strTextoTecnico = new StringBuffer();
				String str="";
				// The text between the first "(http" and the ")" after it becomes an anchor: "text
				// (URL) rest" turns into "text (<a href="URL">URL</a>) rest". LinkMovementMethod
				// makes it clickable.
				int inicio = q.getTechnicalText().indexOf( "(http" );
				int fin = q.getTechnicalText().indexOf( ")", inicio );
				// The link branch needs both the "(http" start and a closing parenthesis after it;
				// without them the note is shown as plain italic text.
				if(inicio >= 0 && fin > 0){//Si el texto tecnico contiene la cadena (http lo trato como si fuera una direccion web
						String url = q.getTechnicalText().substring( inicio + 1 , fin );
						String nuevoTextoTecnico = q.getTechnicalText().substring( 0 , inicio +1);
						nuevoTextoTecnico += "<a href=\"" + url + "\">"+ url + "</a>";
						nuevoTextoTecnico += q.getTechnicalText().substring( fin ,q.getTechnicalText().length());
						// The note is made clickable only in this branch, so notes without a URL
						// don't respond to touches.
						textoTecnico.setClickable(true);
						textoTecnico.setMovementMethod(LinkMovementMethod.getInstance());
						str = "<b>" +activity.getString(StringRes.technical_note) +":</b> <i>" +nuevoTextoTecnico +"</i>";
				}
				else{
					str = "<b>" +activity.getString(StringRes.technical_note) +":</b> <i>" +q.getTechnicalText() +"</i>";
				}
				strTextoTecnico.append(str);
				textoTecnico.setVisibility(View.VISIBLE);				
				textoTecnico.setText(Html.fromHtml(strTextoTecnico.toString()));
				
			}
			else{
				textoTecnico.setVisibility(View.GONE);
			}
			
			// The gallery starts hidden. A comma in the image name hands the whole string to
			// ItemViewBuilder.setupGallery and hides the single image button.
			galeria.setVisibility(View.GONE);
			if (q.getImage().contains(",")){
				new ItemViewBuilder(activity,appData, width,portrait).setupGallery(q.getImage(),galeria,width);
				botonImagen.setVisibility(View.GONE);
			}
			else
			{
				// Icon images were already given to the keyboard as its separator, so the button
				// is not styled for them, though it is still made visible.
				if (!q.getImage().contains("icono_")){
					buttonStyler.styleButton(botonImagen,q.getImage(),width,4);
				}
				botonImagen.setVisibility(View.VISIBLE);
			}
			
			// The extra image button is hidden first and then styled with getExtraImage, using the
			// same factor of 4.
			botonImagenExtra.setVisibility(View.GONE);
			buttonStyler.styleButton(botonImagenExtra,q.getExtraImage(),width,4);

		}
		return row;
	}
	
	
}
